/*
 * Stands in for Unity, the host that loads this plug-in and is not rebuilt here: it does the
 * game's part, in the order a game does it, under Robolectric, which stands in for Android.
 * Run: mvn -q test -Dtest=UnityHostExample -Drobolectric.logging=stdout
 */
package mygame.plugin.myads.mytarget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() throws Exception {
        ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = game.get();
        AdsMyTarget ads = new AdsMyTarget(activity, new IFAdsMyTarget() {});

        Thread messages = new Thread(ads::handleMessageUnity, "UnityMessages");
        messages.start();

        fromUnity(() -> {
            ads.Initialize();
            ads.loadBanner("banner", true);
            ads.setBannerPos(1, 0f);
        });
        fromUnity(() -> {
            ads.showBanner("banner", 1, 0, true, 0f);
            ads.hideBanner();
            System.out.println("dpToPx(50) = " + ads.dpToPx(activity, 50));
            ads.loadFull("full");
            System.out.println("showFull = " + ads.showFull());
            ads.loadGift("gift");
            System.out.println("showGift = " + ads.showGift());
            ads.clearCurrGift();
        });

        game.destroy();
        synchronized (ads.obWait) {
            ads.obWait.notify();
        }
        messages.join();
    }

    // Calls the plug-in from Unity's side, then lets the main looper run what it posted.
    static void fromUnity(Runnable calls) throws InterruptedException {
        Thread unity = new Thread(calls);
        unity.start();
        unity.join();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
