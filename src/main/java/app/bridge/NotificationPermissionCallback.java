/*
 * Adapts an activity result to a screen refresh: whatever the result, the target fragment redraws
 * its reminder card.
 */
package app.bridge;

import androidx.activity.result.ActivityResultCallback;

import com.teldavo.appinspector.ui.analysis.fragment.SmartAnalysisFragment;

/**
 * Result callback (kind 1: SmartAnalysisFragment's POST_NOTIFICATIONS request): refreshes the
 * reminder card once the user has answered.
 */
public final class NotificationPermissionCallback implements ActivityResultCallback {
    public final int kind;
    public final Object target;

    public NotificationPermissionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The result is ignored, so the card refreshes after a grant and a denial alike. target must
     * be a SmartAnalysisFragment, or the cast throws ClassCastException.
     */
    @Override
    public void onActivityResult(Object granted) {
        ((SmartAnalysisFragment) this.target).updateReminderCard();
    }
}
