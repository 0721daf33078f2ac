/*
 * Receives activity results and drops them for every kind, so registering it makes the request
 * without reacting to the outcome.
 */
package app.alloc;

import androidx.activity.result.ActivityResultCallback;

/**
 * Activity-result callbacks without captured state; kind 4 is the settings screen's
 * notification-permission request, whose result is ignored (the system keeps the choice).
 */
public final class ActivityResultHandler implements ActivityResultCallback {
    public final int kind;

    public ActivityResultHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
    }
}
