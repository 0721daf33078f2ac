/*
 * Coroutine body that makes sure the repository holds a report, reading the report file only when
 * memory is empty. Its result is a Boolean: true if a report was already in memory or was read
 * from the file, and false if the file is absent, has another version, or fails to parse. On
 * success it sets both repository.report and repository.cachedConfig, which
 * AnalysisViewModel.loadReport later compares against the current settings.
 */
package app.analysis;

import app.analysis2.ReportFileStore;

import app.analysis.model.AnalysisReport;
import app.analysis.model.ReportConfig;
import app.analysis2.AnalysisReportRepository;
import app.analysis2.Persisted;
import app.events.EventLogger;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import java.io.File;

import org.json.JSONObject;

public final class CachedReportLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AnalysisViewModel analysisViewModel;

    public CachedReportLoader(AnalysisViewModel analysisViewModel, Continuation continuation) {
        super(2, continuation);
        this.analysisViewModel = analysisViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CachedReportLoader(analysisViewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CachedReportLoader) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AnalysisReportRepository repository = analysisViewModel.repository;
        AnalysisReport cachedReport = repository.report;
        // Starts as true, so an in-memory report returns true without touching the file.
        boolean loaded = true;
        if (cachedReport == null) {
            ReportFileStore reportStore = repository.reportStore;
            File reportFile = reportStore.file;
            boolean exists = reportFile.exists();
            Persisted persisted = null;
            if (exists) {
                try {
                    // The whole file is read into memory as UTF-8 text.
                    String text = FilesKt.readText(reportFile, Charsets.UTF_8);
                    JSONObject object = new JSONObject(text);
                    // Only the saved format version 1 is read
                    if (object.optInt("version") == 1) {
                        // getJSONObject throws when the key is missing; the catch below logs it
                        // and persisted stays null.
                        JSONObject reportJson = object.getJSONObject("report");
                        AnalysisReport report = ReportFileStore.readReport(reportJson);
                        JSONObject configJson = object.getJSONObject("config");
                        ReportConfig config = ReportFileStore.readConfig(configJson);
                        persisted = new Persisted(report, config);
                    }
                } catch (Exception e) {
                    // Any failure, including malformed JSON, is logged under this event name and
                    // leads to a false result.
                    reportStore.logger.logError("analysis_report_load_failed", e, null, null);
                }
            }
            if (persisted == null) {
                loaded = false;
            } else {
                // The report and its config are assigned together, so cachedConfig always
                // describes the loaded report.
                repository.report = persisted.report;
                repository.cachedConfig = persisted.config;
            }
        }
        // The Boolean becomes the coroutine's result value.
        return loaded;
    }
}
