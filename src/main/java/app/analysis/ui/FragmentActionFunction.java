package app.analysis.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.U_2;
import androidx.pdf.view.PdfView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analysis.AnalysisViewModel;
import app.analysis.ReportViewModel;
import app.analysis.model.AnalysisFinding;
import app.databinding.FileViewerBinding;
import app.dialogs.DialogButtonListener;
import app.events.EventLogger;
import app.files.FileActionsFragment;
import app.files.FileItem;
import fileviewer.FileLinesLoader;
import fileviewer.FileTableLoader;
import viewer.PdfPageAdapter;

import com.teldavo.appinspector.ui.analysis.fragment.SectionDetailFragment;
import com.teldavo.appinspector.ui.analysis.fragment.SmartAnalysisFragment;
import com.teldavo.appinspector.ui.applist.fragment.AppListFragment;
import com.teldavo.appinspector.ui.fileviewer.fragment.FileViewerFragment;

import D6.G_2;

import java.io.File;
import java.util.ArrayList;

// One no-argument callback shared by several screens; "kind" selects the action.
public final class FragmentActionFunction implements r6.a_2 {
   public final int kind;
   public final Object target;
   public final Object arg;

   public FragmentActionFunction(final Object target, final int kind, final Object arg) {
      this.kind = kind;
      this.target = target;
      this.arg = arg;
   }

   @Override
   public final Object invoke() {
      // Every branch returns this unit value except case 3, which returns the result of its call.
      final e6.l_2 unit = e6.l_2.a;
      final Object arg = this.arg;
      final Object target = this.target;
      switch (this.kind) {
         case 0: {
            final ReportViewModel viewModel = ((SectionDetailFragment)target).getViewModel();
            final String packageName = ((AnalysisFinding)arg).packageName;
            // The ignore flag is stored first. Then the list is filtered in memory instead of
            // reloaded. Every finding with the same packageName is dropped, not only arg.
            viewModel.ignoreRepository.setIgnored(packageName, true);
            final Iterable findings = (Iterable)viewModel.findings;
            final ArrayList remaining = new ArrayList<>();
            for (final Object finding : findings) {
               if (!s6.i_2.a(((AnalysisFinding)finding).packageName, packageName)) {
                  remaining.add(finding);
               }
            }
            viewModel.findings = remaining;
            viewModel.updateItems();
            return unit;
         }
         case 1: {
            final AnalysisViewModel viewModel = ((SmartAnalysisFragment)target).getViewModel();
            final String packageName = ((AnalysisFinding)arg).packageName;
            viewModel.ignoreRepository.setIgnored(packageName, true);
            // While a load is running, the ignore is stored but nothing is refreshed. cachedResult
            // is cleared before refresh() so it cannot serve the ignored package again.
            if (!viewModel.loading) {
               viewModel.cachedResult = null;
               viewModel.refresh();
            }
            return unit;
         }
         case 2: {
            ((i.g)target).dismiss();
            Toast.makeText(((AppListFragment)arg).W(), 2131951913, 1).show();
            return unit;
         }
         case 3: {
            final String message = ((Context)arg).getString(2131951872);
            return C3.m_2.g((PdfView)target, message, -1);
         }
         case 4: {
            final FileViewerFragment fileViewerFragment = (FileViewerFragment)target;
            // A null binding means there is no view, so the file is not opened at all.
            if (fileViewerFragment.binding != null) {
               final int ordinal = fileViewerFragment.getFileType().ordinal();
               final File file = (File)arg;
               // This dispatch depends on the file type's declaration order: 0 loads lines, 1 or 2
               // loads a table, 3 renders a PDF, and any other value throws. Reordering the enum
               // changes which viewer runs.
               if (ordinal != 0) {
                  if (ordinal != 1 && ordinal != 2) {
                     if (ordinal != 3) {
                        throw new C2.j(0, 0);
                     }
                     final FileViewerBinding binding = fileViewerFragment.binding;
                     binding.loadingBar.setVisibility(8);
                     try {
                        // 268435456 is ParcelFileDescriptor.MODE_READ_ONLY.
                        final ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, 268435456);
                        final PdfRenderer renderer = new PdfRenderer(descriptor);
                        // The descriptor and renderer are kept on the fragment before the page
                        // count is checked. They stay there even for a zero-page file, and the
                        // page adapter keeps reading from them.
                        fileViewerFragment.pdfDescriptor = descriptor;
                        fileViewerFragment.pdfRenderer = renderer;
                        final FileViewerBinding binding2 = fileViewerFragment.binding;
                        binding2.loadingBar.setVisibility(8);
                        // A PDF with no pages shows an error instead of an empty list.
                        if (renderer.getPageCount() == 0) {
                           fileViewerFragment.showError(2131951935);
                        }
                        else {
                           final FileViewerBinding binding3 = fileViewerFragment.binding;
                           final RecyclerView bottomList = binding3.bottomList;
                           fileViewerFragment.W();
                           bottomList.setLayoutManager(new LinearLayoutManager(1));
                           final FileViewerBinding binding4 = fileViewerFragment.binding;
                           final RecyclerView bottomList2 = binding4.bottomList;
                           final M6.d_2 dispatcher = M6.e_2.a();
                           final LifecycleCoroutineScopeImpl viewLifecycleScope = U_2.e(fileViewerFragment.r());
                           // Pages are drawn at the full screen width.
                           final int widthPixels = fileViewerFragment.n().getDisplayMetrics().widthPixels;
                           bottomList2.setAdapter(new PdfPageAdapter(renderer, dispatcher, viewLifecycleScope, widthPixels));
                           final FileViewerBinding binding5 = fileViewerFragment.binding;
                           fileViewerFragment.setupScrollIndicator(binding5.bottomList);
                           final FileViewerBinding binding6 = fileViewerFragment.binding;
                           binding6.bottomList.setVisibility(0);
                        }
                     }
                     catch (final Exception ex) {
                        EventLogger.logError$default(fileViewerFragment.getTracker(), "pdf_render_failed", ex, null, fileViewerFragment.screen, 4);
                        final FileViewerBinding binding7 = fileViewerFragment.binding;
                        binding7.loadingBar.setVisibility(8);
                        fileViewerFragment.showError(2131951936);
                     }
                  }
                  else {
                     G_2.w(U_2.e(fileViewerFragment.r()), null, null, new FileTableLoader(fileViewerFragment, file, null), 3);
                  }
               }
               else {
                  G_2.w(U_2.e(fileViewerFragment.r()), null, null, new FileLinesLoader(fileViewerFragment, file, null), 3);
               }
            }
            return unit;
         }
         case 5: {
            final Context context = ((FileActionsFragment)target).W();
            String path = ((FileItem)arg).path;
            // new File(null) would throw. A null path is therefore handed to the exists() check
            // instead.
            if (path == null) {
               path = "";
            }
            try {
               final File file = new File(path);
               if (file.exists()) {
                  final Uri uri = FileProvider.d(context, file);
                  final Intent intent = new Intent("android.intent.action.SEND");
                  // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, so the receiving app can read the
                  // content URI.
                  intent.addFlags(1);
                  intent.setType("*/*");
                  intent.putExtra("android.intent.extra.STREAM", uri);
                  // FLAG_ACTIVITY_NEW_TASK, so starting the activity does not depend on the kind
                  // of context.
                  intent.addFlags(268435456);
                  context.startActivity(intent);
               }
            }
            catch (final Exception ex) {
               final M1.m_2 koinApplication = s7.a_2.b;
               if (koinApplication == null) {
                  throw new IllegalStateException("KoinApplication has not been started");
               }
               EventLogger.logError$default((EventLogger)((A7.a_2)koinApplication.b_3).b.a(null, s6.t_2.a(EventLogger.class), null),
                     "share_file_failed", ex, null, null, 12);
            }
            return unit;
         }
         default: {
            final Context context = ((FileActionsFragment)target).W();
            final O0.c_2 onConfirm = (O0.c_2)arg;
            // Nothing happens yet. onConfirm is only attached to the button set through g().
            final O.h_2 builder = new O.h_2(context, 5, false);
            final String title = context.getString(2131952238);
            final i.d_2 params = (i.d_2)builder.b_3;
            params.d = title;
            params.f = context.getString(2131952239);
            builder.g(context.getString(2131951991), new DialogButtonListener(onConfirm));
            builder.e(2131951791, new DialogButtonListener(2));
            builder.j();
            return unit;
         }
      }
   }
}
