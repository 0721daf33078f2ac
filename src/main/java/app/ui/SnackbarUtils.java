/*
 * Shows nothing when the fragment has no view, either before the view is created or after it is
 * destroyed. An anchor id that matches no view falls back to the root, so a wrong id never stops
 * the message.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

/**
 * The snackbar helper its callers name in several places: shows text in a long snackbar on the
 * fragment's view, or on the view with the given anchor id when there is one.
 */
public final class SnackbarUtils {

    private SnackbarUtils() {
    }

    public static void showSnackbar(Fragment fragment, String text, Integer anchorId) {
        View root = fragment.getView();
        if (root == null) {
            return;
        }
        View anchor = anchorId != null ? root.findViewById(anchorId) : null;
        Snackbar.make(anchor != null ? anchor : root, text, Snackbar.LENGTH_LONG).show();
    }
}
