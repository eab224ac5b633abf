/* Stand-in for the analytics service: each event is logged, and nothing is sent. */
package analytics.core.events.tracker;

import android.content.Context;
import android.util.Log;

public class AnalyticsManager {

    private final Context context;

    public AnalyticsManager(Context context) {
        this.context = context;
    }

    public void sendEvent(int category, String action, String label) {
        Log.i("AnalyticsManager", context.getString(category) + " / " + action + " / " + label);
    }
}
