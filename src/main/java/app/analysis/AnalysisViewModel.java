/*
 * Holds the analysis screen state: the shown report and config, the flags of an on-demand
 * analysis, and LiveData for loading, section rows and a refresh trigger. loadReport reuses the
 * repository's report when its cached config equals the stored settings, and otherwise calls
 * startAnalysis. startAnalysis marks an analysis pending, records its start time and enqueues
 * SmartAnalysisWorker as unique work. AnalysisObserver is registered on that work's LiveData in
 * the constructor and removed in onCleared, and it later settles the pending state. buildItems
 * flattens the report into summary, gate, header, tip, finding and see-all rows, honouring
 * collapsedSections.
 */
package app.analysis;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.analysis.model.AnalysisFinding;
import app.analysis.model.AnalysisReport;
import model.FindingRow;
import app.analysis.model.ReportConfig;
import app.analysis.model.ReportDelta;
import model.SummaryRow;
import model.GateRow;
import app.analysis.model.ReportSection;
import model.TipRow;
import model.SectionHeaderRow;
import model.SeeAllRow;
import app.analysis2.AnalysisReportRepository;
import app.analysis2.AnalysisSettingsStore;
import app.imageview.RefreshTrigger;

import com.teldavo.appinspector.common.notifications.SmartAnalysisWorker;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.OutOfQuotaPolicy;

import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class AnalysisViewModel extends ViewModel {
    public AnalysisReport report;
    public ReportConfig config;
    public boolean analyzing;
    /**
     * Set by startAnalysis and cleared by AnalysisObserver; while it is false, the observer
     * ignores work updates.
     */
    public boolean pending;
    /**
     * Becomes true once any observed work item has succeeded and is reset by each startAnalysis.
     */
    public boolean needsRefresh;
    /**
     * Wall-clock milliseconds of the last startAnalysis; a report whose generatedAt is earlier
     * than this counts as stale.
     */
    public long startedAt;
    public final AnalysisReportRepository repository;
    public final AnalysisSettingsStore configStore;
    public final Context context;
    public final MutableLiveData loading = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData sections = new MutableLiveData();
    public final MutableLiveData refreshTrigger = new MutableLiveData();
    /**
     * Holds the section types whose tip, finding and see-all rows buildItems omits; adding a type
     * twice has no further effect.
     */
    public final LinkedHashSet collapsedSections;
    public final LiveData workInfos;
    public final AnalysisObserver workObserver;

    public AnalysisViewModel(AnalysisReportRepository repository, AnalysisSettingsStore configStore, Context context) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(configStore, "configStore");
        Intrinsics.checkNotNullParameter(context, "context");
        this.repository = repository;
        this.configStore = configStore;
        this.context = context;
        this.collapsedSections = new LinkedHashSet();
        // The unique work name must match the one enqueued in startAnalysis, so the observer sees
        // that same work.
        LiveData liveWorkInfo = WorkManagerImpl.getInstance(context).getWorkInfosForUniqueWorkLiveData("smart_analysis_on_demand");
        this.workInfos = liveWorkInfo;
        AnalysisObserver observerImpl = new AnalysisObserver(this);
        this.workObserver = observerImpl;
        // observeForever has no lifecycle owner, so the observer stays attached until onCleared
        // removes it.
        liveWorkInfo.observeForever(observerImpl);
    }

    @Override
    public final void onCleared() {
        this.workInfos.removeObserver(this.workObserver);
    }

    public final void loadReport() {
        ReportConfig cachedConfig = this.repository.cachedConfig;
        ReportConfig currentConfig = this.configStore.loadSettings();
        // Equal configs mean the cached report already reflects the current settings, so no new
        // analysis is needed.
        if (Intrinsics.areEqual(cachedConfig, currentConfig)) {
            this.report = this.repository.report;
            this.config = this.repository.cachedConfig;
            buildItems();
            return;
        }
        startAnalysis();
    }

    public final void startAnalysis() {
        this.analyzing = true;
        this.pending = true;
        this.needsRefresh = false;
        // Captured before enqueuing, so a report written by this run compares as fresh in
        // AnalysisObserver.
        this.startedAt = System.currentTimeMillis();
        this.config = this.configStore.loadSettings();
        this.loading.setValue(Boolean.TRUE);
        // A new RefreshTrigger instance is set on every start.
        this.refreshTrigger.setValue(new RefreshTrigger());
        Context appContext = this.context;
        Intrinsics.checkNotNullParameter(appContext, "context");
        OneTimeWorkRequest.Builder smartAnalysisRequest = new OneTimeWorkRequest.Builder(SmartAnalysisWorker.class);
        // The request is expedited, and it runs as ordinary work when expedited quota is
        // exhausted.
        smartAnalysisRequest.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST);
        OneTimeWorkRequest workRequest = smartAnalysisRequest.build();

        WorkManagerImpl manager = WorkManagerImpl.getInstance(appContext);
        List workers = Collections.singletonList(workRequest);
        // With KEEP, an unfinished work chain already under this name is left running and this
        // request is dropped; the flags set above are still reset.
        WorkContinuationImpl analysisWork = new WorkContinuationImpl(manager, "smart_analysis_on_demand", ExistingWorkPolicy.KEEP, workers);
        analysisWork.enqueue();
    }

    public final void buildItems() {
        AnalysisReport reportData = this.report;
        MutableLiveData mutableLiveData = this.sections;
        // A null report yields an empty list rather than null.
        if (reportData == null) {
            mutableLiveData.setValue(CollectionsKt.emptyList());
            return;
        }
        ArrayList arrayList = new ArrayList<>();
        long reportTimestamp = reportData.generatedAt;
        ReportDelta secondDelta = reportData.delta;
        int secondOrdinal = reportData.score;
        int secondFindingCount = reportData.totalApps;
        arrayList.add(new SummaryRow(secondOrdinal, secondFindingCount, reportTimestamp, secondDelta));
        // When usage access is not granted, the gate row sits right after the summary row.
        if (!reportData.isUsageAccessGranted) {
            arrayList.add(GateRow.INSTANCE);
        }
        Iterable<ReportSection> sections = reportData.sections;
        Iterator it;
        for (it = sections.iterator(); it.hasNext(); ) {
            ReportSection section;
            section = (ReportSection) it.next();
            boolean isEmpty = ((List) section.findings).isEmpty();
            boolean isCollapsed1 = this.collapsedSections.contains(section.type);
            List<AnalysisFinding> findings = (List<AnalysisFinding>) section.findings;
            int size = findings.size();
            // Every section gets a header carrying its finding count and its collapsed and empty
            // states, so an empty section still shows a header.
            arrayList.add(new SectionHeaderRow(section.type, section.title, size, isCollapsed1, isEmpty));
            // Sections whose type is in collapsedSections, and sections without findings,
            // contribute only their header row.
            if (!isCollapsed1 && !isEmpty) {
                arrayList.add(new TipRow(section.type));
                // Sections with a detail view show only their first five findings here
                List<AnalysisFinding> initialAnalysisFindings;
                if (section.type.getHasDetail()) {
                    // Example: a section with a detail view and 8 findings gets 5 finding rows
                    // followed by a see-all row with count 8.
                    initialAnalysisFindings = CollectionsKt.take(findings, 5);
                } else {
                    initialAnalysisFindings = findings;
                }
                for (AnalysisFinding finding : initialAnalysisFindings) {
                    arrayList.add(new FindingRow(finding, section.type));
                }
                // With 3 findings and a detail view, all 3 are shown, and a see-all row is added
                // only when getAlwaysDetail is true.
                if (section.type.getHasDetail() && (section.type.getAlwaysDetail() || findings.size() > initialAnalysisFindings.size())) {
                    arrayList.add(new SeeAllRow(section.type, findings.size()));
                }
            }
        }
        mutableLiveData.setValue(arrayList);
    }
}
