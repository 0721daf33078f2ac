/*
 * Handles a dialog click by an integer kind set at construction, casting the held object to the
 * type that kind expects. Kind 0 logs an interaction through the fragment's lazily created logger
 * and dismisses the dialog. Kinds 1 and 3 store the clicked value in a mutable int holder, so code
 * that built the dialog can read the choice later. Kind 2 and any unlisted kind open the system
 * app-details settings page for the context's package.
 */
package app.analysis.ui;

import app.events.EventLogger;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.teldavo.appinspector.ui.analysis.fragment.SmartAnalysisFragment;
import com.teldavo.appinspector.ui.exportedfiles.fragment.ExportedFilesFragment;

import java.util.concurrent.atomic.AtomicInteger;
import kotlin.collections.MapsKt;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * The type stored here must match what the kind's branch casts to; a mismatch fails only when
     * the click arrives.
     */
    public final Object context;

    public DialogClickListener2(int i, Object obj) {
        this.kind = i;
        this.context = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        Object obj = this.context;
        switch (i2) {
            case 0:
                SmartAnalysisFragment smartAnalysisFragment = (SmartAnalysisFragment) obj;
                ((EventLogger) ((kotlin.Lazy) smartAnalysisFragment.analyticsLazy).getValue()).logInteraction("score_info_dialog_ok", MapsKt.emptyMap(), smartAnalysisFragment.screen);
                dialogInterface.dismiss();
                break;
            case 1:
                ((kotlin.jvm.internal.Ref.IntRef) obj).element = i;
                break;
            case 3:
                ((AtomicInteger) obj).set(i);
                break;
            default:
                Context context = (Context) obj;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory("android.intent.category.DEFAULT");
                // The app-details settings action needs a package: URI to know which app's page to
                // show.
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                context.startActivity(intent);
                break;
        }
    }
}
