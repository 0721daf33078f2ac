/*
 * Dialog button action: invoke always sends the user from the fragment to the usage-access
 * settings screen and returns Unit, as a Kotlin () -> Unit caller expects.
 */
package app.detail.callback;

import com.teldavo.appinspector.ui.appdetail.fragment.AppDetailFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Positive button of the usage-access info dialog (storage row kind 2, last-used row kind 1):
 * opens the usage-access settings.
 */
public final class InfoDialogCallback implements Function0 {
    public final AppDetailFragment fragment;
    public final int kind;

    public InfoDialogCallback(AppDetailFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        fragment.openUsageAccessSettings();
        return Unit.INSTANCE;
    }
}
