/*
 * Stand-in for the native ad SDK. With no ad network here no native ad loads: show fills nothing
 * and the listener is never called.
 */
package com.nativeads.manager;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import java.util.List;

public class ManagerNativeAds {

    private String tagLog = "ManagerNativeAds";

    public ManagerNativeAds(Context context) {
    }

    public void setTagLog(String tagLog) {
        this.tagLog = tagLog;
    }

    public void setListener(NativeAdListeners.NativeAdListener listener) {
    }

    public void initAdmob(String unitId, boolean testMode) {
    }

    public void initAppnext(String placementId, boolean testMode) {
    }

    public void show(List<String> providers, ViewGroup container) {
        Log.d(tagLog, "no ad network: no native ad");
    }
}
