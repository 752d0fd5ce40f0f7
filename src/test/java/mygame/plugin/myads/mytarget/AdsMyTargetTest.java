/*
 * Drives AdsMyTarget under Robolectric and checks it mostly through the messages it logs under the
 * tag "mysdk", read in order. Each test gets a fresh activity and plug-in from setUp, so adding or
 * reordering a log line in AdsMyTarget changes these expectations.
 */
package mygame.plugin.myads.mytarget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsMyTargetTest {

    ActivityController<Activity> controller;
    AdsMyTarget ads;

    @Before
    public void setUp() {
        // setup() starts the activity, and it stays alive until controller.destroy().
        controller = Robolectric.buildActivity(Activity.class).setup();
        ads = new AdsMyTarget(controller.get(), new IFAdsMyTarget() {});
    }

    static List<String> logs() {
        return ShadowLog.getLogsForTag("mysdk").stream().map(l -> l.msg).toList();
    }

    @Test
    public void initializeLogsWhileLogIsOn() {
        ads.Initialize();
        ads.setLog(false);
        ads.Initialize();
        // The second Initialize, made after setLog(false), adds nothing.
        assertEquals(List.of("mytarget: Initialize"), logs());
        ads.setLog(true);
        ads.Initialize();
        // With logging back on, the third call logs again, giving two entries.
        assertEquals(2, logs().size());
    }

    @Test
    public void bannerKeepsPositionAndShowsOnUiThread() throws Exception {
        Thread game = new Thread(() -> ads.setBannerPos(2, 1.5f));
        game.start();
        game.join();
        assertEquals(List.of("mytarget: setBannerPos pos=2, dxCenter=1.5"), logs());
        assertEquals(2, ads.BNPos);
        assertEquals(1.5f, ads.BNDxCenter, 0f);
        assertTrue(ads.BNIsShow);
        // The showBanner entry appears only once the main looper runs, so setBannerPos logs and
        // sets the fields on the calling thread but posts showBanner to the UI thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("mytarget: showBanner", logs().get(1));
        ads.showBanner("bn", 1, 0, true, 2f);
        ads.hideBanner();
        assertEquals(List.of("mytarget: showBanner id=bn, pos=1, orien=0, ipd=true, dxCenter=2.0",
                "mytarget: hideBanner"), logs().subList(2, 4));
    }

    @Test
    @Config(qualifiers = "420dpi")
    public void dpToPxRoundsByDensity() {
        // At 420 dpi, 50 dp × 420 / 160 = 131.25 pixels, expected as 131.
        assertEquals(131, ads.dpToPx(controller.get(), 50));
    }

    @Test
    public void fullAndGiftLogAndShowNothing() {
        ads.loadFull("f1");
        assertFalse(ads.showFull());
        ads.loadGift("g1");
        assertFalse(ads.showGift());
        ads.clearCurrGift();
        assertEquals(List.of("mytarget: loadFull=f1", "mytarget: showFull", "mytarget: loadGift=g1",
                "mytarget: showGift", "mytarget: clearCurrGift"), logs());
    }

    @Test
    public void messageThreadWaitsWhileActivityLives() throws Exception {
        Thread unity = new Thread(ads::handleMessageUnity);
        unity.start();
        wake(unity, 200);
        assertTrue(unity.isAlive());
        controller.destroy();
        wake(unity, 5000);
        assertFalse(unity.isAlive());
        // With a null activity the loop must return at once, or this call blocks the test.
        new AdsMyTarget(null, null).handleMessageUnity();
    }

    void wake(Thread unity, long millis) throws InterruptedException {
        while (unity.getState() != Thread.State.WAITING) Thread.sleep(10);
        synchronized (ads.obWait) {
            ads.obWait.notify();
        }
        unity.join(millis);
    }
}
