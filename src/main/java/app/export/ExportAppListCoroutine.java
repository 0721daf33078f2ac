/*
 * Writes the given apps and export fields to a new file under the app's private exports directory,
 * in the format the caller chose. It returns that File, or null after logging if anything fails.
 * The writer is picked by the format's ordinal: buildCsv, buildTextReport, toJsonReport, or a PDF
 * stream written by PdfReportWriter. The text and PDF writers also receive an AppListCallback
 * built from the fragment.
 */
package app.export;

import app.events.EventLogger;
import app.export2.ExportFormat;
import pdf.PdfReportWriter;
import app.util3.Helpers;

import org.koin.core.context.GlobalContext;

import android.content.Context;

import com.teldavo.appinspector.ui.applist.fragment.AppListFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

public final class ExportAppListCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final AppListFragment fragment;

    public final List apps;

    public final List filters;

    public final ExportFormat format;

    public final String title;

    public final String generatedAt;

    public ExportAppListCoroutine(AppListFragment fragment, List apps, List filters, ExportFormat format, String title, String generatedAt, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.apps = apps;
        this.filters = filters;
        this.format = format;
        this.title = title;
        this.generatedAt = generatedAt;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new ExportAppListCoroutine(this.fragment, this.apps, this.filters, this.format, this.title, this.generatedAt, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ExportAppListCoroutine) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        AppListFragment fragment = this.fragment;
        Context ctx = fragment.requireContext();
        // Built once and shared by the text and PDF writers.
        AppListCallback localiseKey = new AppListCallback(fragment, 9);
        List apps = this.apps;
        List filters = this.filters;
        ExportFormat format = this.format;
        String title = this.title;
        String generatedAt = this.generatedAt;
        try {
            File exportsDir = new File(ctx.getFilesDir(), "exports");
            // The result of mkdirs is not checked. If the directory cannot be made, the file write
            // below throws, and the catch turns that into a null result.
            exportsDir.mkdirs();
            // The timestamp uses Locale.US so its digits are always ASCII, giving names of the
            // form app-list-yyyyMMdd-HHmmss followed by the format's extension.
            File file = new File(exportsDir, "app-list-" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date()) + "." + format.extension);
            int ordinal = format.ordinal();
            if (ordinal == 0) {
                FilesKt.writeText(file, Helpers.buildCsv(filters, apps), Charsets.UTF_8);
                return file;
            }
            if (ordinal == 1) {
                FilesKt.writeText(file, Helpers.buildTextReport(filters, apps, localiseKey), Charsets.UTF_8);
                return file;
            }
            if (ordinal == 2) {
                FilesKt.writeText(file, Helpers.toJsonReport(filters, apps, generatedAt), Charsets.UTF_8);
                return file;
            }
            // Any ordinal past 3 has no writer and throws, which the catch below logs and turns
            // into null.
            if (ordinal != 3) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            FileOutputStream fos = new FileOutputStream(file);
            try {
                PdfReportWriter.writePdfReport(filters, apps, title, localiseKey, fos);
            } catch (Throwable th) {
                // closes the stream, keeping the original failure
                kotlin.io.CloseableKt.closeFinally(fos, th);
                // The rethrown failure reaches the outer catch, so a PDF error also yields null.
                throw th;
            }
            fos.close();
            return file;
        } catch (Exception e) {
            // Every failure in the try, including I/O errors and an unknown format, is logged as
            // export_write_to_cache_failed.
            EventLogger.logErrorWithDefaults((EventLogger) GlobalContext.INSTANCE.get().get(Reflection.getOrCreateKotlinClass(EventLogger.class), null, null), "export_write_to_cache_failed", e, null, null, 12);
            return null;
        }
    }
}
