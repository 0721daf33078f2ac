/*
 * Routes a dialog button press to one of five actions, chosen by the kind fixed at construction.
 * The target and payload are untyped, and each branch casts them to the types its kind expects, so
 * a mismatched pair fails with ClassCastException only when the button is clicked. Kind 0 logs the
 * chosen sort option and applies it to the section report. Kind 1 logs the confirmation and hands
 * deletion of an exported file to the export model. The remaining kinds pass the payload to calls
 * on the target.
 */
package app.analysis.ui;

import android.content.DialogInterface;

import ads_mobile_sdk.cg0;
import ads_mobile_sdk.cs1;
import ads_mobile_sdk.cy0;
import ads_mobile_sdk.dq1;
import ads_mobile_sdk.fq1;

import androidx.lifecycle.U_2;

import app.analysis.ReportViewModel;
import app.analysis.model.SectionSort;
import app.events.EventLogger;
import app.exportedfiles.ExportModel;
import app.exportedfiles.ExportedFileDeleteAction;
import app.exportedfiles.model.ExportedFile;

import com.teldavo.appinspector.ui.analysis.fragment.SectionDetailFragment;
import com.teldavo.appinspector.ui.exportedfiles.fragment.ExportedFilesFragment;

import D6.G_2;

import kotlin.collections.MapsKt;

// One dialog click handler shared by several screens; "kind" selects the action.
public final class DialogClickListener implements DialogInterface.OnClickListener {
   /**
    * Branch selector for onClick: 0 to 3 are matched explicitly, and every other value falls to
    * the default branch, which casts target to cs1.
    */
   public final int kind;
   public final Object target;
   public final Object payload;

   /**
    * Argument order is target, kind, payload; nothing here checks that the pair fits the kind.
    */
   public DialogClickListener(final Object target, final int kind, final Object payload) {
      this.kind = kind;
      this.target = target;
      this.payload = payload;
   }

   @Override
   public final void onClick(final DialogInterface dialogInterface, final int which) {
      final Object payload = this.payload;
      final Object target = this.target;
      switch (this.kind) {
         case 0: {
            final SectionDetailFragment sectionDetailFragment = (SectionDetailFragment)target;
            final EventLogger analytics = sectionDetailFragment.getAnalytics();
            // which is the clicked position, boxed so it can go into the analytics map.
            final Integer index = which;
            analytics.logInteraction("sort_option", MapsKt.mapOf(new kotlin.Pair("index", index)), sectionDetailFragment.screen);
            final ReportViewModel viewModel = sectionDetailFragment.getViewModel();
            // The payload is a list indexed by the same position, so it must be in the order the
            // dialog shows its options; for example, which 2 takes the SectionSort from the third
            // pair.
            final SectionSort sort = (SectionSort)((kotlin.Pair)((g6.c_2)payload).get(which)).b;
            // The sort is stored before updateItems() so the refresh uses the new order.
            viewModel.sort = sort;
            viewModel.updateItems();
            dialogInterface.dismiss();
            return;
         }
         case 1: {
            final ExportedFilesFragment exportedFilesFragment = (ExportedFilesFragment)target;
            // The confirmation is logged before deletion is requested; this branch does not
            // dismiss the dialog.
            exportedFilesFragment.getPreferences().logInteraction("delete_confirm", MapsKt.emptyMap(), exportedFilesFragment.screen);
            final ExportModel exportModel = exportedFilesFragment.getExportModel();
            final ExportedFile exportedFile = (ExportedFile)payload;
            // Builds an ExportedFileDeleteAction bound to this model and file, and passes it to
            // G_2.w together with a value obtained from the model.
            G_2.w(U_2.g(exportModel), null, null, new ExportedFileDeleteAction(exportModel, exportedFile, null), 3);
            return;
         }
         case 2: {
            // The payload must be a String for this kind.
            cg0.a((cg0)target, (String)payload);
            return;
         }
         case 3: {
            final fq1 operation = (fq1)target;
            // A dq1 is built from the operation, the cy0 payload and a fixed denial message, then
            // passed to G_2.w with the operation's d member, in the same call shape kind 1 uses.
            final dq1 deniedJob = new dq1(operation, (cy0)payload, "Operation denied by user.", null);
            G_2.w(operation.d, null, null, deniedJob, 3);
            return;
         }
         default: {
            ((cs1)target).a("User canceled the download.", (cy0)payload, false);
            return;
         }
      }
   }
}
