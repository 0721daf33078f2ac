/*
 * Continuation state for the suspending AnalysisReportRepository.findSectionContent. It keeps a
 * section type across a suspension. On resume it records the result, sets the top bit of label and
 * calls findSectionContent with null and itself as the continuation.
 */
package app.analysis2;

import com.teldavo.appinspector.ui.analysis.model.AnalysisSectionType;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SectionStepContinuation extends ContinuationImpl {
    public AnalysisSectionType category;
    public Object result;
    public int label;
    public final AnalysisReportRepository owner;

    public SectionStepContinuation(AnalysisReportRepository analysisReportRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = analysisReportRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.findSectionContent(null, this);
    }

}
