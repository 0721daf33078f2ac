package app.analysis;

import com.google.android.gms.internal.measurement.L1_2;

import app.analysis.model.AnalysisReport;
import app.analysis.model.ReportConfig;
import app.analysis2.AnalysisReportRepository;
import app.analysis2.Persisted;
import app.events.EventLogger;

import D6.CoroutineScope;

import e6.Unit;

import i6.Continuation;

import j6.CoroutineSingletons;

import k6.SuspendLambda;

import r6.Function2;

import java.io.File;

import org.json.JSONObject;

/**
 * Coroutine body that returns whether the repository holds a report. When memory holds none, it
 * first tries the saved file.
 */
public final class CachedReportLoader extends SuspendLambda implements Function2 {
    public final AnalysisViewModel analysisViewModel;

    public CachedReportLoader(AnalysisViewModel analysisViewModel, Continuation continuation) {
        super(2, continuation);
        this.analysisViewModel = analysisViewModel;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new CachedReportLoader(analysisViewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CachedReportLoader) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        y2.f_2.u(obj);
        AnalysisReportRepository repository = analysisViewModel.repository;
        AnalysisReport cachedReport = repository.report;
        // A report already in memory returns true without touching the file.
        boolean loaded = true;
        if (cachedReport == null) {
            L1_2 reportStore = repository.reportStore;
            File reportFile = (File) reportStore.b_3;
            // A missing file gives false and logs nothing.
            boolean exists = reportFile.exists();
            Persisted persisted = null;
            if (exists) {
                // Bad JSON or a missing "report" or "config" object is logged and yields false
                // instead of propagating.
                try {
                    String text = p6.a_2.C(reportFile);
                    JSONObject object = new JSONObject(text);
                    // Only the saved format version 1 is read
                    if (object.optInt("version") == 1) {
                        JSONObject reportJson = object.getJSONObject("report");
                        AnalysisReport report = L1_2.m(reportJson);
                        JSONObject configJson = object.getJSONObject("config");
                        ReportConfig config = L1_2.j(configJson);
                        persisted = new Persisted(report, config);
                    }
                } catch (Exception e) {
                    EventLogger.logError((EventLogger) reportStore.a, "analysis_report_load_failed", e, null, null, 12);
                }
            }
            if (persisted == null) {
                loaded = false;
            } else {
                // The report and config are stored together, so cachedConfig always describes the
                // loaded report.
                repository.report = persisted.report;
                repository.cachedConfig = persisted.config;
            }
        }
        return loaded;
    }
}
