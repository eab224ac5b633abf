/*
 * Stand-in for the interstitial ad SDK. With no ad network here no ad ever loads: show reports
 * onAdFailed(tag) to the action listener, so the requested action still runs.
 */
package ads;

import ads.units.InterstitialUnit;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.List;

public class ManagerInterstitialAds {

    private String tagLog = "ManagerInterstitialAds";
    private AdListeners.InterstitialActionListener actionListener;

    public void setTagLog(String tagLog) {
        this.tagLog = tagLog;
    }

    public InterstitialUnit initFacebook(String placementId, boolean testMode, Context context) {
        return new InterstitialUnit();
    }

    public void initAdmob(String unitId, boolean testMode, Context context) {
    }

    public void initAppnext(String placementId, boolean testMode, Context context) {
    }

    public void setActionListener(AdListeners.InterstitialActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /** No ad loads here, so the state listener is never called. */
    public void setStateListener(AdListeners.InterstitialStateListener stateListener) {
    }

    public void show(Activity activity, InterstitialUnit unit, boolean showLoading, String tag, String loadingText,
                     List<String> providers) {
        Log.d(tagLog, "no ad network: interstitial " + tag + " failed");
        actionListener.onAdFailed(tag);
    }
}
