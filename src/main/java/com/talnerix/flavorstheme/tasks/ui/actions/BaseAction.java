/*
 * Subclasses supply an event label and the work to do. run looks up the activity first and then
 * the tracker, sends the event only when both remain, and then hands the live activity to the
 * subclass.
 */
package com.talnerix.flavorstheme.tasks.ui.actions;

import analytics.core.events.tracker.AnalyticsManager;

import android.app.Activity;

import com.ultimatethemes.bestfluffybubble.app.R;

import java.lang.ref.WeakReference;

/**
 * An action run through MainApplication.execute. It does nothing once the activity is gone, and
 * sends its event when the tracker reference (null before the first onResume) holds a tracker.
 */
abstract class BaseAction implements Runnable {

    private final WeakReference<Activity> activityRef;
    private final WeakReference<AnalyticsManager> trackerRef;

    BaseAction(WeakReference<Activity> activityRef, WeakReference<AnalyticsManager> trackerRef) {
        this.activityRef = activityRef;
        this.trackerRef = trackerRef;
    }

    @Override
    public void run() {
        // The weak reference means a queued action does not keep a finished activity alive. Once
        // the activity is collected, neither the event nor the work happens.
        Activity activity = activityRef.get();
        if (activity == null)
            return;
        // A null reference and a cleared one both count as no tracker, and the work still runs.
        AnalyticsManager tracker = trackerRef == null ? null : trackerRef.get();
        if (tracker != null)
            tracker.sendEvent(R.string.analytics_event_themes, "Actions", event());
        run(activity);
    }

    abstract String event();

    abstract void run(Activity activity);
}
