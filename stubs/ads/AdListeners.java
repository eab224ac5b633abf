/* Stand-in for the interstitial ad SDK's listeners; no ad network is reached here. */
package ads;

public class AdListeners {

    public interface InterstitialActionListener {
        void onAdClosed(String tag);

        void onAdFailed(String tag);
    }

    public interface InterstitialStateListener {
        void onInterstitialLoaded();
    }
}
