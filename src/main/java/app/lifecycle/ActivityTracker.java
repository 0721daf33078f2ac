/*
 * Keeps ApplicationClass.instanceCount equal to the number of started, not yet stopped,
 * activities: each start adds one, each stop removes one, and the other callbacks do nothing. A
 * positive count means some activity is visible. When moving between activities, the next one
 * starts before the previous one stops, so the count stays above zero.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.teldavo.appinspector.ApplicationClass;

/**
 * Counts the started activities in ApplicationClass.instanceCount, so that workers can tell whether
 * the app is in the foreground.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityStarted(Activity activity) {
        ApplicationClass.instanceCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ApplicationClass.instanceCount--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
