/* Stand-in for the native ad SDK's listener; no ad network is reached here. */
package com.nativeads.manager;

public class NativeAdListeners {

    public interface NativeAdListener {
        void onNativeAdLoaded(String provider);
    }
}
