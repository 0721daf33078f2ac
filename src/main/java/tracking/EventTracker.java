/*
 * Logs named events to Firebase Analytics, fetching its instance once in the constructor and
 * turning each parameter map into a Bundle on every call.
 */
package tracking;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

/**
 * The analytics sink: sends each event with its parameters to Firebase Analytics.
 */
public final class EventTracker {
    public final FirebaseAnalytics analytics;

    public EventTracker(Context context) {
        this.analytics = FirebaseAnalytics.getInstance(context);
    }

    public final void logEvent(String name, Map<String, ?> params) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            Object value = entry.getValue();
            // Longs and Integers both become longs and Doubles stay doubles. Any other non-null
            // value is stored as its String.valueOf text, so Boolean true arrives as "true". A
            // null value leaves its key out, and an empty map logs the event with an empty Bundle.
            if (value instanceof Long) {
                bundle.putLong(entry.getKey(), (Long) value);
            } else if (value instanceof Integer) {
                bundle.putLong(entry.getKey(), (Integer) value);
            } else if (value instanceof Double) {
                bundle.putDouble(entry.getKey(), (Double) value);
            } else if (value != null) {
                bundle.putString(entry.getKey(), String.valueOf(value));
            }
        }
        analytics.logEvent(name, bundle);
    }
}
