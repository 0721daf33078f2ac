/*
 * Builds and shows a two-button AlertDialog on the fragment's context. Only the positive button
 * calls back; Cancel and dismissing do nothing.
 */
package app.analysis.ui;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.analysis.model.AnalysisFinding;

import com.teldavo.appinspector.R;

import kotlin.jvm.functions.Function0;

/** Long press on a finding: asks before excluding the app from the analysis, then runs onConfirm. */
public final class ExcludeAppDialog {
    private ExcludeAppDialog() {
    }

    /**
     * requireContext throws IllegalStateException when the fragment is not attached, so call this
     * only while it is.
     */
    public static void show(Fragment fragment, AnalysisFinding finding, Function0 onConfirm) {
        // The positive button reuses the title string, and the app name is the message's format
        // argument.
        new AlertDialog.Builder(fragment.requireContext())
                .setTitle(R.string.analysis_exclude_title)
                .setMessage(fragment.getString(R.string.analysis_exclude_message, finding.appName))
                .setPositiveButton(R.string.analysis_exclude_title, (dialog, which) -> onConfirm.invoke())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
