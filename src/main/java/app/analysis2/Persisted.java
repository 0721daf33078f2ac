/*
 * Value holder that pairs an AnalysisReport with the ReportConfig it belongs to; equality, hash
 * and string form all use both fields.
 */
package app.analysis2;

import app.analysis.model.AnalysisReport;
import app.analysis.model.ReportConfig;

import kotlin.jvm.internal.Intrinsics;

public final class Persisted {

    public final AnalysisReport report;
    public final ReportConfig config;

    public Persisted(AnalysisReport report, ReportConfig config) {
        this.report = report;
        this.config = config;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // areEqual compares field by field and accepts null fields.
        if (!(obj instanceof Persisted) || !Intrinsics.areEqual(this.report, ((Persisted) obj).report) || !Intrinsics.areEqual(this.config, ((Persisted) obj).config)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is report × 31 + config and calls hashCode on both fields, so both must be
        // non-null.
        return this.config.hashCode() + this.report.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "Persisted(report=" + this.report + ", config=" + this.config + ")";
    }

}
