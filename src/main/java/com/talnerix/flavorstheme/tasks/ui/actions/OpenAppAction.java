/*
 * Sends "Open app" followed by the package as its event, then calls Navigator.launch with no theme
 * extra. When the app is missing and storeIfMissing is false, nothing opens.
 */
package com.talnerix.flavorstheme.tasks.ui.actions;

import analytics.core.events.tracker.AnalyticsManager;

import android.app.Activity;

import com.talnerix.flavorstheme.utils.Navigator;

import java.lang.ref.WeakReference;

/**
 * Launches the app when it is installed; else opens its store page where storeIfMissing.
 */
public class OpenAppAction extends BaseAction {

    private final String packageName;
    private final boolean storeIfMissing;

    public OpenAppAction(WeakReference<Activity> activityRef, String packageName, boolean storeIfMissing,
                         WeakReference<AnalyticsManager> trackerRef) {
        super(activityRef, trackerRef);
        this.packageName = packageName;
        this.storeIfMissing = storeIfMissing;
    }

    @Override
    String event() {
        // Because the package is part of the label, each app gets its own event label.
        return "Open app " + packageName;
    }

    @Override
    void run(Activity activity) {
        Navigator.launch(activity, packageName, null, storeIfMissing);
    }
}
