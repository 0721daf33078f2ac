/*
 * Displays a local PDF file in a PdfDocumentView fragment, with a banner ad below a toolbar.
 * onCreate checks the path and platform level, reuses or adds the fragment, and only on first
 * creation gives it a content URI from FileProvider, so a restored fragment keeps its own
 * document. Each menu action is logged, then either toggles text search on the stored fragment,
 * shares the same file as a PDF, or closes the screen. onDestroy releases the ad view.
 */
package com.teldavo.appinspector.ui.fileviewer;

import com.teldavo.appinspector.R;
import androidx.pdf.viewer.fragment.PdfViewerFragment;

import app.usage.UsageStatsHelper;
import app.fileviewer.WindowInsetsListener;
import app.events.EventLogger;
import app.events.EventType;
import app.events.Screen;
import app.export2.ExportFormat;
import app.fileviewer.BannerAdTask;
import app.fileviewer.PdfDocumentView;
import app.ui.handlers.DeferredValueProvider;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ext.SdkExtensions;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.libraries.ads.mobile.sdk.banner.AdView;

import java.io.File;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Host activity for {@link PdfDocumentView}.
 *
 * Provides a toolbar with text-search and share actions.
 * The file path is passed via the "extra_path" intent extra.
 */
public final class PdfViewerActivity extends AppCompatActivity {
   /**
    * Kept so onDestroy can release the banner. It is null before onCreate finds it and after
    * onDestroy.
    */
   public AdView adView;
   /**
    * The logger is created on first use under a lock.
    */
   public final Object analytics = (Lazy) LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DeferredValueProvider(6, this));
   public PdfViewerFragment pdfFragment;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ActionBar actionBar;
      this.setContentView(R.layout.activity_pdf_viewer);
      View root = this.findViewById(R.id.pdf_root);
      WindowInsetsListener insetsListener = new WindowInsetsListener(2);
      // Window insets for the root view are handled by WindowInsetsListener.
      ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener);
      this.setSupportActionBar((Toolbar) this.findViewById(R.id.toolbar));
      actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
         actionBar.setTitle((CharSequence) this.getString(R.string.pdf_viewer_title));
      }

      AdView banner = (AdView) this.findViewById(R.id.ad_view);
      this.adView = banner;
      BannerAdTask adTask = new BannerAdTask(this, banner, 0);
      (new Thread((Runnable) adTask)).start();
      String path = this.getIntent().getStringExtra("extra_path");
      // The activity closes with no message when the path is absent or names no existing file, or
      // when the device is below API 30 or reports an R extension version below 13.
      if (path == null || !(new File(path)).exists() || Build.VERSION.SDK_INT < 30 || SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) < 13) {
         this.finish();
      } else {
         File file = new File(path);
         boolean restored = savedInstanceState != null;
         FragmentManager fragmentManager = this.getSupportFragmentManager();
         // Looks up the fragment by tag, so a recreated activity reuses the restored fragment
         // instead of adding a second one.
         Fragment existing = fragmentManager.findFragmentByTag("pdf_viewer_fragment");
         PdfViewerFragment fragment;
         if (existing instanceof PdfViewerFragment) {
            fragment = (PdfViewerFragment) existing;
         } else {
            fragment = null;
         }

         if (fragment == null) {
            fragment = new PdfDocumentView();
            FragmentManager manager = this.getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.pdf_container, fragment, "pdf_viewer_fragment");
            // commitNow adds the fragment synchronously, so setDocumentUri below is called on an
            // attached fragment.
            transaction.commitNow();
         }

         this.pdfFragment = fragment;
         // A restored fragment keeps its document; it is only loaded on first creation.
         if (!restored) {
            // The authority is the app's package name plus ".fileprovider". FileProvider throws
            // IllegalArgumentException if the file is not under a path configured for that
            // provider.
            Uri uri = FileProvider.getUriForFile(this, this.getPackageName() + ".fileprovider", file);
            Intrinsics.checkNotNullExpressionValue(uri, "getUriForFile(...)");
            if (!"content".equals(uri.getScheme()) && !"file".equals(uri.getScheme())) {
               throw new IllegalArgumentException("Supported URI schemes: content and file");
            }

            fragment.setDocumentUri(uri);
         }
      }

   }

   @Override
   public final boolean onCreateOptionsMenu(Menu menu) {
      Intrinsics.checkNotNullParameter(menu, "menu");
      this.getMenuInflater().inflate(R.menu.pdf_viewer_menu, menu);
      return true;
   }

   @Override
   public final void onDestroy() {
      AdView banner = this.adView;
      if (banner != null) {
         // The banner's children are removed before it is destroyed, and the field is then cleared
         // so the destroyed view is not kept.
         banner.removeAllViews();
         banner.destroy();
      }

      this.adView = null;
      super.onDestroy();
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      int itemId = item.getItemId();
      Map params = MapsKt.emptyMap();
      Screen screen = Screen.PDF_VIEWER;
      // Item 16908332 is logged as toolbar_up and closes the activity.
      if (itemId == 16908332) {
         ((EventLogger) ((Lazy) this.analytics).getValue()).logInteraction("toolbar_up", params, screen);
         this.finish();
         return true;
      } else if (itemId != R.id.action_share) {
         if (itemId != R.id.action_search) {
            // Ids other than up, share and search go to the superclass and return its result.
            return super.onOptionsItemSelected(item);
         }

         ((EventLogger) ((Lazy) this.analytics).getValue()).logInteraction("action_search", params, screen);
         // Same platform check as onCreate. On devices that fail it, the search action is logged
         // but has no effect.
         if (Build.VERSION.SDK_INT >= 30 && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 13) {
            PdfViewerFragment fragment = this.pdfFragment;
            if (fragment != null) {
               // The fragment's search state is toggled, so the first tap turns search on.
               fragment.setTextSearchActive(!fragment.isTextSearchActive());
            }
         }
      } else {
         ((EventLogger) ((Lazy) this.analytics).getValue()).logInteraction("action_share", params, screen);
         // The share action reads the path from the intent again and does nothing if the file no
         // longer exists. A missing title is passed as an empty string.
         String path = this.getIntent().getStringExtra("extra_path");
         if (path != null) {
            File file = new File(path);
            if (file.exists()) {
               ExportFormat format = ExportFormat.PDF;
               String title = this.getIntent().getStringExtra("extra_title");
               String shareTitle = title;
               if (title == null) {
                  shareTitle = "";
               }

               UsageStatsHelper.shareFile(this, file, format, shareTitle);
            }
         }
      }

      // Returns true for share and search even when no file was shared or no fragment was present.
      return true;
   }

   @Override
   public final void onResume() {
      super.onResume();
      EventLogger logger = (EventLogger) ((Lazy) this.analytics).getValue();
      EventType eventType = EventType.SCREEN_VIEW;
      // A screen_view event is logged on every resume, including returns from the share sheet.
      logger.dispatchEvent(eventType, "screen_view", MapsKt.mapOf(TuplesKt.to("screen", "pdf_viewer")), (Throwable) null);
   }
}
