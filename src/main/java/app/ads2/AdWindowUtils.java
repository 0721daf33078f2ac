/*
 * Static helpers: one sets a cy0 view's text classifier to TextClassifier.NO_OP, the other lets an
 * AdActivity show over the lock screen.
 */
package app.ads2;

import ads_mobile_sdk.cy0;

import android.view.textclassifier.TextClassifier;

import com.google.android.libraries.ads.mobile.sdk.common.AdActivity;

public abstract class AdWindowUtils {

    public static void disableTextClassifier(cy0 view) {
        view.setTextClassifier(TextClassifier.NO_OP);
    }

    public static void showWhenLocked(AdActivity activity) {
        activity.setShowWhenLocked(true);
    }
}
