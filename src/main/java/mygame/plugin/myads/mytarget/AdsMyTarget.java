/*
 * Wraps ad calls (banner, full-screen and gift) for an Activity, writing each call to the Android
 * debug log and keeping banner position state in fields. setBannerPos records the requested
 * position and horizontal offset, then hands control to showBanner on the UI thread.
 * handleMessageUnity parks its calling thread on the shared obWait monitor for as long as the
 * activity is alive.
 */
package mygame.plugin.myads.mytarget;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;

public class AdsMyTarget {

    private Activity mActivity;
    private IFAdsMyTarget mCb;

    static final String myTag = "mysdk";

    public AdsMyTarget(Activity ac, IFAdsMyTarget cb){
        mActivity = ac;
        mCb = cb;
    }

    float BNSquareX, BNSquareY, BNSquareW, BNSquareH;
    ViewGroup BNParentView;
    float BNDxCenter = 0.0f;
    boolean BNIsLoaded = false;
    boolean BNIsLoading = false;
    boolean BNIsShow = false;
    int BNOrien = 0;
    int BNPos = 0;

    // Blocks the calling thread on obWait until the activity is gone
    public void handleMessageUnity()
    {
        // The activity check is repeated after every wake-up, so a notify or interruption only
        // makes the thread wait again. The loop ends only once mActivity is null or destroyed.
        while (mActivity != null && !mActivity.isDestroyed())
        {
            // wait() requires holding obWait's monitor, otherwise it throws
            // IllegalMonitorStateException.
            synchronized (obWait)
            {
                try {

                    obWait.wait();

                }catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        }
    }

    public void Initialize() {

        log("Initialize");

    }

    boolean _isLog = true;

    public void setLog(boolean isL){
        _isLog = isL;
    }
    /**
     * Output goes to tag "mysdk" with the prefix "mytarget: ", and only while _isLog is true,
     * which is the default until setLog changes it.
     */
    private void log(String mess){
        if(_isLog) Log.d(myTag, "mytarget: "+mess);
    }

    public void setTestMode(boolean isT){

    }


    /**
     * Any thread that wakes handleMessageUnity must synchronize on this same object before calling
     * notify.
     */
    Object obWait = new Object();

    public void addTestDevice(String id){

    }

    Thread threadTranferCB = null;

    public void loadBanner(String id, boolean isS){

    }

    public void setBannerPos(int pos, float dxCenter){

        log("setBannerPos pos="+pos+", dxCenter="+dxCenter);

        // The fields are set before the post, so showBanner, running later on the UI thread, reads
        // the new position.
        BNIsShow = true;
        BNPos = pos;
        BNDxCenter = dxCenter;

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showBanner();
            }
        });

    }

    public void loadBannerSquare(String id){

    }

    public void showBannerSquare(String id, float x, float y, float w, float h){

    }

    public void showBanner(String bnid, int pos, int orien, boolean isS, float dxCenter){

        log("showBanner id="+bnid+", pos="+pos+", orien="+orien+", ipd="+isS+", dxCenter="+dxCenter);

    }

    public int dpToPx(Context context,int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // For example, 50 dp at a density of 2.625 gives 131.25, which rounds to 131 px.
        return Math.round(dp * displayMetrics.density);
    }

    public void showBanner(){

        log("showBanner");

    }

    public void hideBanner(){

       log("hideBanner");

    }


    public void loadFull(String id){

        log("loadFull="+id);

    }


    public void _loadFull(String id){

    }

    public boolean showFull(){

       log("showFull");

        // Always false, whatever was loaded.
        return false;

    }

    public void _showFull(){

        log("_showFull");

    }

    public void clearCurrFull(){

    }

    public void clearCurrGift(){

        log("clearCurrGift");

    }


    public void loadGift(String id){

        log("loadGift="+id);

    }


    public void _loadGift(String id){

    }

    public boolean showGift(){

        log("showGift");

        // Always false, like showFull.
        return false;

    }

    public void _showGift(){

       log("_showGift");

    }
}
