/*
 * Owns the process-wide AnalyticsManager, which stays null until onCreate sets it, and an Executor
 * that posts work onto the main looper.
 */
package com.talnerix.flavorstheme;

import analytics.core.events.tracker.AnalyticsManager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainApplication extends Application {

    public AnalyticsManager analytics;
    /**
     * Handler.post is used as a method reference, and Executor.execute drops its boolean result,
     * which is false when the looper has quit.
     */
    private final Executor executor = new Handler(Looper.getMainLooper())::post;

    @Override
    public void onCreate() {
        super.onCreate();
        analytics = new AnalyticsManager(this);
    }

    /**
     * Runs the action on the main thread, after the current message.
     */
    public void execute(Runnable action) {
        executor.execute(action);
    }
}
