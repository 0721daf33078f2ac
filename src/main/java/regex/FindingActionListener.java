/*
 * Works as a two-argument callback whose first argument must be an AnalysisFinding and whose
 * target must be a Fragment, or the casts throw. It builds a package: URI from the finding's
 * package name and always returns Unit.
 */
package regex;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import app.analysis.model.AnalysisFinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Click on a finding of the analysis list (kind 2; target = the analysis fragment): opens the
 * app's system details page, where it can be uninstalled or its permissions changed.
 */
public final class FindingActionListener implements Function2 {
    public final int kind;
    public final Object target;

    public FindingActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object finding, Object section) {
        Fragment fragment = (Fragment) this.target;
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                Uri.parse("package:" + ((AnalysisFinding) finding).packageName));
        // If starting the details screen throws, for example when no activity handles that action,
        // the general settings screen opens instead.
        try {
            fragment.startActivity(intent);
        } catch (Exception e) {
            fragment.startActivity(new Intent("android.settings.SETTINGS"));
        }
        return Unit.INSTANCE;
    }
}
