/*
 * Holds the settings that shape an analysis report. These cover which apps to leave out (system,
 * disabled, listed packages, install source), the numeric thresholds (bytes, milliseconds, SDK
 * level, permission count) and the set of enabled sections. ReportFilter reads the exclusion
 * fields, and isSectionEnabled answers membership in enabledSections. Every field is final, so
 * copy is the way to derive a changed instance. equals and hashCode cover all ten fields.
 */
package app.analysis.model;

import com.teldavo.appinspector.ui.analysis.model.AnalysisSectionType;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class ReportConfig {
    public final boolean excludeDisabledApps;
    public final boolean excludeSystemApps;
    public final Set<String> ignoredPackages;
    public final FilterOption installSource;
    public final long heavyBytes;
    public final long unusedMs;
    public final long staleMs;
    public final int oldSdkBelow;
    public final int minDangerous;
    public final Set<AnalysisSectionType> enabledSections;

    /**
     * The parameters come in a different order than the fields are declared: excludeSystemApps
     * comes before excludeDisabledApps, and installSource comes before ignoredPackages. Positional
     * callers must follow this signature. Both sets are stored by reference as passed.
     */
    public ReportConfig(boolean excludeSystemApps, boolean excludeDisabledApps, FilterOption installSource, Set ignoredPackages,
                        long heavyBytes, long unusedMs, long staleMs, int oldSdkBelow, int minDangerous, Set enabledSections) {
        Intrinsics.checkNotNullParameter(installSource, "installSource");
        Intrinsics.checkNotNullParameter(ignoredPackages, "ignoredPackages");
        this.excludeSystemApps = excludeSystemApps;
        this.excludeDisabledApps = excludeDisabledApps;
        this.installSource = installSource;
        this.ignoredPackages = ignoredPackages;
        this.heavyBytes = heavyBytes;
        this.unusedMs = unusedMs;
        this.staleMs = staleMs;
        this.oldSdkBelow = oldSdkBelow;
        this.minDangerous = minDangerous;
        this.enabledSections = enabledSections;
    }

    // Fields whose bit is set in mask are taken from reportConfig; ignored packages always are.
    public static ReportConfig copy(ReportConfig reportConfig, boolean excludeSystemApps, boolean excludeDisabledApps,
                                    FilterOption installSource, long heavyBytes, long unusedMs, long staleMs,
                                    int oldSdkBelow, int minDangerous, Set enabledSections, int mask) {
        // Each test reads one bit: 1 system, 2 disabled, 4 installSource, 0x10 heavyBytes, 0x20
        // unusedMs, 0x40 staleMs, 0x80 oldSdkBelow, 0x100 minDangerous, 0x200 enabledSections. For
        // example, mask 0x3EF keeps every field of reportConfig except heavyBytes, which comes
        // from the argument. Mask 0 takes every value from the arguments except ignoredPackages.
        if ((mask & 1) != 0) {
            excludeSystemApps = reportConfig.excludeSystemApps;
        }
        if ((mask & 2) != 0) {
            excludeDisabledApps = reportConfig.excludeDisabledApps;
        }
        if ((mask & 4) != 0) {
            installSource = reportConfig.installSource;
        }
        // ignoredPackages has no parameter, so the copy refers to the very same set object as
        // reportConfig.
        Set ignoredPackages = reportConfig.ignoredPackages;
        if ((mask & 0x10) != 0) {
            heavyBytes = reportConfig.heavyBytes;
        }
        if ((mask & 0x20) != 0) {
            unusedMs = reportConfig.unusedMs;
        }
        if ((mask & 0x40) != 0) {
            staleMs = reportConfig.staleMs;
        }
        if ((mask & 0x80) != 0) {
            oldSdkBelow = reportConfig.oldSdkBelow;
        }
        if ((mask & 0x100) != 0) {
            minDangerous = reportConfig.minDangerous;
        }
        if ((mask & 0x200) != 0) {
            enabledSections = reportConfig.enabledSections;
        }
        reportConfig.getClass();
        // The null check runs after masking. A null installSource argument therefore passes when
        // bit 4 is set, because the original's value has already replaced it.
        Intrinsics.checkNotNullParameter(installSource, "installSource");
        Intrinsics.checkNotNullParameter(ignoredPackages, "ignoredPackages");
        return new ReportConfig(excludeSystemApps, excludeDisabledApps, installSource, ignoredPackages, heavyBytes,
                unusedMs, staleMs, oldSdkBelow, minDangerous, enabledSections);
    }

    /**
     * The result is true only when type is a member of enabledSections. A null type fails the
     * check below.
     */
    public final boolean isSectionEnabled(AnalysisSectionType analysisSectionType) {
        Intrinsics.checkNotNullParameter(analysisSectionType, "type");
        return this.enabledSections.contains(analysisSectionType);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReportConfig)) {
            return false;
        }
        ReportConfig reportConfig = (ReportConfig) obj;
        if (this.excludeSystemApps != reportConfig.excludeSystemApps) {
            return false;
        }
        if (this.excludeDisabledApps != reportConfig.excludeDisabledApps) {
            return false;
        }
        // installSource is an enum (ReportFilter calls ordinal on it), so comparing references
        // here is the same as comparing values.
        if (this.installSource != reportConfig.installSource) {
            return false;
        }
        // areEqual delegates to Set.equals, so the sets must hold the same elements, and iteration
        // order does not matter.
        if (!Intrinsics.areEqual(this.ignoredPackages, reportConfig.ignoredPackages)) {
            return false;
        }
        if (this.heavyBytes != reportConfig.heavyBytes) {
            return false;
        }
        if (this.unusedMs != reportConfig.unusedMs) {
            return false;
        }
        if (this.staleMs != reportConfig.staleMs) {
            return false;
        }
        if (this.oldSdkBelow != reportConfig.oldSdkBelow) {
            return false;
        }
        if (this.minDangerous != reportConfig.minDangerous) {
            return false;
        }
        return Intrinsics.areEqual(this.enabledSections, reportConfig.enabledSections);
    }

    public final int hashCode() {
        // The fold runs excludeSystemApps, excludeDisabledApps, installSource, ignoredPackages,
        // the five thresholds and then enabledSections, which is the same order equals uses. Set
        // hashes sum their elements, so element order never changes the result.
        return this.enabledSections.hashCode() + ((((((this.ignoredPackages.hashCode() + ((this.installSource.hashCode() + (((Boolean.hashCode(this.excludeSystemApps) * 31) + Boolean.hashCode(this.excludeDisabledApps)) * 31)) * 31)) * 31 + Long.hashCode(this.heavyBytes)) * 31 + Long.hashCode(this.unusedMs)) * 31 + Long.hashCode(this.staleMs)) * 31 + Integer.hashCode(this.oldSdkBelow)) * 31 + Integer.hashCode(this.minDangerous)) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ReportConfig(excludeSystemApps=");
        sb.append(this.excludeSystemApps);
        sb.append(", excludeDisabledApps=");
        sb.append(this.excludeDisabledApps);
        sb.append(", installSource=");
        sb.append(this.installSource);
        sb.append(", ignoredPackages=");
        sb.append(this.ignoredPackages);
        sb.append(", heavyBytes=");
        sb.append(this.heavyBytes);
        sb.append(", unusedMs=");
        sb.append(this.unusedMs);
        sb.append(", staleMs=");
        sb.append(this.staleMs);
        sb.append(", oldSdkBelow=");
        sb.append(this.oldSdkBelow);
        sb.append(", minDangerous=");
        sb.append(this.minDangerous);
        sb.append(", enabledSections=");
        sb.append(this.enabledSections);
        sb.append(")");
        return sb.toString();
    }
}
