/*
 * Receives a file shared by another app and hands its URI to OpenFileCoroutine, or gives up at
 * once when there is no URI. The failure path logs an open_file_failed event with a reason, shows
 * a toast and closes the activity. Two static helpers build a sanitised file name for an
 * ExportFormat and pick an ExportFormat from a path's extension or a MIME type.
 */
package com.teldavo.appinspector.ui.fileviewer;

import app.events.EventLogger;
import app.export2.ExportFormat;
import app.fileviewer.OpenFileCoroutine;
import app.ui.handlers.DeferredValueProvider;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.teldavo.appinspector.R;

import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/** Opens a file received through an intent's data or its stream extra. */
public final class OpenFileActivity extends AppCompatActivity {
    /**
     * The logger is created on first use under a lock, so it is only built when something reads
     * it.
     */
    public final Object analytics = (Lazy) LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DeferredValueProvider(5, this));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_file);

        Uri uri = null;
        Intent intent = getIntent();
        // When the intent has both data and a stream extra, the data URI is used.
        if ((intent != null ? intent.getData() : null) != null) {
            Intent intent2 = getIntent();
            uri = intent2 != null ? intent2.getData() : null;
        } else {
            Intent intent3 = getIntent();
            if (intent3 != null) {
                Object extra = intent3.getParcelableExtra("android.intent.extra.STREAM");
                uri = (Uri) extra;
            }
        }
        if (uri == null) {
            reportOpenFailure("no_uri");
        } else {
            // Launched in the lifecycle scope, so the coroutine is cancelled if the activity is
            // destroyed before it finishes.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenFileCoroutine(this, uri));
        }
    }

    /**
     * Every call ends the activity with finish, after logging the reason and showing the error
     * toast.
     */
    public final void reportOpenFailure(String reason) {
        EventLogger logger = (EventLogger) ((Lazy) analytics).getValue();
        Map map = MapsKt.mapOf(TuplesKt.to("reason", reason));
        EventLogger.logErrorWithDefaults(logger, "open_file_failed", null, map, null, 10);
        Toast.makeText(this, R.string.error_open_file, Toast.LENGTH_SHORT).show();
        finish();
    }

    public static String buildFileName(String base, ExportFormat format) {
        String stripped = base;
        // Cuts at the first dot, not the last, so "report.v2.csv" keeps "report". ".profile" keeps
        // an empty string, which the blank check turns into "file".
        int dotIndex = StringsKt.indexOf((CharSequence) base, '.', 0, false);
        if (dotIndex != -1) {
            stripped = stripped.substring(0, dotIndex);
            Intrinsics.checkNotNullExpressionValue(stripped, "substring(...)");
        }

        String effective = StringsKt.isBlank(stripped) ? "file" : stripped;
        // Every character other than ASCII letters, digits, dot, underscore and hyphen becomes an
        // underscore, so "my report!" becomes "my_report_" before the dot and format.extension are
        // appended.
        Pattern pattern = Pattern.compile("[^A-Za-z0-9._-]");
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");

        Matcher matcher = pattern.matcher(effective);

        String sanitised = matcher.replaceAll("_");
        Intrinsics.checkNotNullExpressionValue(sanitised, "replaceAll(...)");

        return sanitised + "." + format.extension;
    }

    // Detection by file extension first, then by MIME type.
    public static ExportFormat detectFileType(String path, String mimeType) {
        // Takes the text after the last dot, or "" when there is none. "Report.PDF" yields PDF
        // after lower-casing, while "README" falls through to the MIME check.
        String extension = StringsKt.substringAfterLast(path, '.', "");
        Locale locale = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(extension.toLowerCase(locale), "toLowerCase(...)");
        switch (extension.toLowerCase(locale)) {
            case "csv":
                return ExportFormat.CSV;
            case "json":
                return ExportFormat.JSON;
            case "pdf":
                return ExportFormat.PDF;
            case "text":
            case "log":
            case "txt":
                return ExportFormat.TXT;
            default:
                break;
        }

        // MIME types are compared exactly and case-sensitively. A value with parameters, an
        // unlisted type or a null mimeType all give null.
        if (mimeType != null) {
            switch (mimeType) {
                case "text/plain":
                    return ExportFormat.TXT;
                case "application/json":
                case "text/json":
                    return ExportFormat.JSON;
                case "application/csv":
                case "text/csv":
                case "text/comma-separated-values":
                    return ExportFormat.CSV;
                case "application/pdf":
                    return ExportFormat.PDF;
                default:
                    return null;
            }
        }
        return null;
    }
}
