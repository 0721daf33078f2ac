/*
 * Runs one of several actions when invoked, chosen by kind, with target and arg cast per branch.
 * Kinds 0 and 1 mark a finding's package as ignored and then refresh the section report or rerun
 * the smart analysis. Kind 2 closes a dialog and shows an export failure toast. Kind 4 opens a
 * file in the file viewer, picking a table, line or PDF viewer from the fragment's file type. Any
 * other kind returns without effect.
 */
package app.analysis.ui;

import android.view.View;
import com.teldavo.appinspector.R;
import android.content.Context;
import android.content.Intent;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analysis.AnalysisViewModel;
import app.analysis.ReportViewModel;
import app.analysis.model.AnalysisFinding;
import ui.binding.ScreenLayout;
import app.events.EventLogger;
import fileviewer.FileLinesLoader;
import fileviewer.FileTableLoader;
import viewer.PdfPageAdapter;

import com.teldavo.appinspector.ui.analysis.fragment.SectionDetailFragment;
import com.teldavo.appinspector.ui.analysis.fragment.SmartAnalysisFragment;
import com.teldavo.appinspector.ui.applist.fragment.AppListFragment;
import com.teldavo.appinspector.ui.fileviewer.fragment.FileViewerFragment;


import java.io.File;
import java.util.ArrayList;

// One no-argument callback shared by several screens; "kind" selects the action.
public final class FragmentActionFunction implements kotlin.jvm.functions.Function0 {
   /**
    * Branch selector for invoke; a value with no matching case reaches the default branch and does
    * nothing.
    */
   public final int kind;
   public final Object target;
   public final Object arg;

   /**
    * Argument order is target, kind, arg; the casts in invoke decide which types each kind needs.
    */
   public FragmentActionFunction(final Object target, final int kind, final Object arg) {
      this.kind = kind;
      this.target = target;
      this.arg = arg;
   }

   @Override
   public final Object invoke() {
      // Every branch returns this unit value.
      final kotlin.Unit unit = kotlin.Unit.INSTANCE;
      final Object arg = this.arg;
      final Object target = this.target;
      switch (this.kind) {
         case 0: {
            final ReportViewModel viewModel = ((SectionDetailFragment)target).getViewModel();
            // For kinds 0 and 1, arg must be the AnalysisFinding whose package is being ignored.
            final String packageName = ((AnalysisFinding)arg).packageName;
            // The ignore is recorded in the config store first, then the in-memory list is pruned,
            // so the package is hidden both now and wherever the store is consulted.
            viewModel.configStore.setPackageIgnored(packageName, true);
            final Iterable findings = (Iterable)viewModel.findings;
            // A new list is built rather than removing in place, and areEqual also compares null
            // package names; for example, findings for packages a, b, a with a ignored leave only
            // the b finding.
            final ArrayList remaining = new ArrayList<>();
            for (final Object finding : findings) {
               if (!kotlin.jvm.internal.Intrinsics.areEqual(((AnalysisFinding)finding).packageName, packageName)) {
                  remaining.add(finding);
               }
            }
            // The pruned list replaces findings before applyFilters(), so the filtered view is
            // recomputed from it.
            viewModel.findings = remaining;
            viewModel.applyFilters();
            return unit;
         }
         case 1: {
            final AnalysisViewModel viewModel = ((SmartAnalysisFragment)target).getViewModel();
            final String packageName = ((AnalysisFinding)arg).packageName;
            viewModel.configStore.setPackageIgnored(packageName, true);
            // While an analysis is running, the ignore is stored but nothing is refreshed. The report
            // is cleared before startAnalysis() so it cannot serve the ignored package again.
            if (!viewModel.analyzing) {
               viewModel.report = null;
               viewModel.startAnalysis();
            }
            return unit;
         }
         case 2: {
            ((android.app.Dialog)target).dismiss();
            // target is the dialog closed first, and arg is the AppListFragment whose context
            // shows the long toast.
            Toast.makeText(((AppListFragment)arg).requireContext(), R.string.export_ad_failed, Toast.LENGTH_LONG).show();
            return unit;
         }
         case 4: {
            final FileViewerFragment fileViewerFragment = (FileViewerFragment)target;
            // With no binding, nothing is loaded or shown, and the call still returns unit.
            if (fileViewerFragment.binding != null) {
               final int ordinal = fileViewerFragment.getFileType().ordinal();
               // For kind 4, arg must be the File to display.
               final File file = (File)arg;
               // This dispatch depends on the file type's declaration order: 0 (CSV) loads a table,
               // 1 or 2 (TXT, JSON) load lines, 3 renders a PDF, and any other value throws.
               // Reordering the enum changes which viewer runs.
               if (ordinal != 0) {
                  if (ordinal != 1 && ordinal != 2) {
                     if (ordinal != 3) {
                        throw new kotlin.NoWhenBranchMatchedException();
                     }
                     final ScreenLayout binding = fileViewerFragment.binding;
                     binding.loadingBar.setVisibility(View.GONE);
                     try {
                        // The descriptor is opened read-only, and both it and the renderer are
                        // kept on the fragment so they outlive this call; the adapter draws pages
                        // from this same renderer.
                        final ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                        final PdfRenderer renderer = new PdfRenderer(descriptor);
                        fileViewerFragment.pdfDescriptor = descriptor;
                        fileViewerFragment.pdfRenderer = renderer;
                        final ScreenLayout binding2 = fileViewerFragment.binding;
                        binding2.loadingBar.setVisibility(View.GONE);
                        // A document with zero pages shows the file_empty message instead of an
                        // empty list.
                        if (renderer.getPageCount() == 0) {
                           fileViewerFragment.showError(R.string.file_empty);
                        }
                        else {
                           final ScreenLayout binding3 = fileViewerFragment.binding;
                           final RecyclerView bottomList = binding3.bottomList;
                           // The layout manager is attached before the adapter, so the list can
                           // lay out pages as soon as it has data.
                           bottomList.setLayoutManager(new LinearLayoutManager(fileViewerFragment.requireContext()));
                           final ScreenLayout binding4 = fileViewerFragment.binding;
                           final RecyclerView bottomList2 = binding4.bottomList;
                           // A fresh, unlocked Mutex is created for each opened document and
                           // handed to the adapter along with the view lifecycle scope.
                           final kotlinx.coroutines.sync.Mutex dispatcher = kotlinx.coroutines.sync.MutexKt.Mutex(false);
                           final androidx.lifecycle.LifecycleCoroutineScope viewLifecycleScope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fileViewerFragment.getViewLifecycleOwner());
                           // The screen width in pixels is passed so the adapter can size pages to
                           // the display.
                           final int widthPixels = fileViewerFragment.getResources().getDisplayMetrics().widthPixels;
                           bottomList2.setAdapter(new PdfPageAdapter(renderer, dispatcher, viewLifecycleScope, widthPixels));
                           final ScreenLayout binding5 = fileViewerFragment.binding;
                           fileViewerFragment.setupScrollToTop(binding5.bottomList);
                           final ScreenLayout binding6 = fileViewerFragment.binding;
                           // The list becomes visible only after its adapter and scroll-to-top
                           // handling are in place.
                           binding6.bottomList.setVisibility(View.VISIBLE);
                        }
                     }
                     catch (final Throwable ex) {
                        // PdfRenderer may fail with an Error, not only an Exception.
                        fileViewerFragment.getTracker().logError("pdf_render_failed", ex, kotlin.collections.MapsKt.emptyMap(), fileViewerFragment.getScreen());
                        final ScreenLayout binding7 = fileViewerFragment.binding;
                        binding7.loadingBar.setVisibility(View.GONE);
                        // Any failure while opening the file or reading its page count ends here:
                        // the error is logged, the loading bar is hidden and the file_error
                        // message is shown.
                        fileViewerFragment.showError(R.string.file_error);
                     }
                  }
                  else {
                     // TXT and JSON share FileLinesLoader, launched in the view lifecycle scope so
                     // it is cancelled when the fragment's view is destroyed.
                     kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fileViewerFragment.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FileLinesLoader(fileViewerFragment, file));
                  }
               }
               else {
                  // CSV goes to FileTableLoader in the same view lifecycle scope.
                  kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fileViewerFragment.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FileTableLoader(fileViewerFragment, file));
               }
            }
            return unit;
         }
         default: {
            // Kinds 5 and 6 were another version's file-actions screen (app.files), which the app does not build.
            return unit;
         }
      }
   }
}
