/*
 * Backs a list of findings: findings holds the full list, and applyFilters writes the shown list
 * to items. It filters by category, then sorts by sort, then matches against query, in that order.
 * applySort stores a new sort and re-runs the pipeline; any change to category or query also takes
 * effect through applyFilters. hasSizes and hasPermissions tell whether any finding carries the
 * optional size or permission data.
 */
package app.analysis;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.analysis.model.AnalysisFinding;
import app.analysis.model.SectionSort;
import app.analysis2.AnalysisReportRepository;
import app.analysis2.AnalysisSettingsStore;
import app.events.EventLogger;
import app.list.AppCategory;

import kotlin.text.StringsKt;
import app.layout.SortComparator;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class ReportViewModel extends ViewModel {
    public final AnalysisReportRepository repository;
    public final AnalysisSettingsStore configStore;
    public final EventLogger logger;
    public final MutableLiveData loading = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData items = new MutableLiveData();
    public List findings;
    public AppCategory category;
    public boolean loaded;
    public SectionSort sort;
    public String query;

    public ReportViewModel(AnalysisReportRepository repository, AnalysisSettingsStore configStore, EventLogger logger) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(configStore, "configStore");
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.repository = repository;
        this.configStore = configStore;
        this.logger = logger;
        this.findings = CollectionsKt.emptyList();
        this.category = AppCategory.ALL;
    }

    /**
     * True when any finding carries size data. An empty findings list gives false.
     */
    public final boolean hasSizes() {
        Iterable<AnalysisFinding> iterable = this.findings;
        if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
            return false;
        }
        for (AnalysisFinding next : iterable) {
            if (next.sizeBytes != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Works like hasSizes but checks dangerousPermissionCount; an empty list gives false.
     */
    public final boolean hasPermissions() {
        Iterable<AnalysisFinding> iterable = this.findings;
        if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
            return false;
        }
        for (AnalysisFinding next : iterable) {
            if (next.dangerousPermissionCount != null) {
                return true;
            }
        }
        return false;
    }

    public final void applyFilters() {
        List list;
        // Branches on the AppCategory ordinal: 0 keeps non-system apps, 1 keeps system apps, 2
        // keeps everything, and any other value throws NoWhenBranchMatchedException.
        int i = this.category.ordinal();
        if (i == 0) {
            ArrayList nonSystem = new ArrayList<>();
            for (Object o : (Iterable) this.findings) {
                if (!((AnalysisFinding) o).isSystemApp) {
                    nonSystem.add(o);
                }
            }
            list = nonSystem;
        } else if (i != 1) {
            if (i == 2) {
                list = this.findings;
            } else {
                throw new kotlin.NoWhenBranchMatchedException();
            }
        } else {
            ArrayList system = new ArrayList<>();
            for (Object o : (Iterable) this.findings) {
                if (((AnalysisFinding) o).isSystemApp) {
                    system.add(o);
                }
            }
            list = system;
        }
        SectionSort sectionSort = this.sort;
        // A null sort keeps the filtered order unchanged.
        if (sectionSort != null) {
            // The four sort-key ordinals map to SortComparator kinds 9 to 12, and any other
            // ordinal throws.
            int ordinal = sectionSort.key.ordinal();
            int comparatorKind;
            if (ordinal == 0) {
                comparatorKind = 9;
            } else if (ordinal == 1) {
                comparatorKind = 10;
            } else if (ordinal == 2) {
                comparatorKind = 11;
            } else if (ordinal == 3) {
                comparatorKind = 12;
            } else {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            list = CollectionsKt.sortedWith(list, new SortComparator(comparatorKind));
            // Descending reverses the ascending result, so ties also appear in reverse order.
            if (sectionSort.descending) {
                list = CollectionsKt.reversed(list);
            }
        }
        String currentQuery = this.query;
        // The query is trimmed and lowercased with Locale.ROOT; for example "  Maps " becomes
        // "maps". A null, empty or whitespace-only query skips the search step.
        String trimmed = currentQuery != null ? StringsKt.trim(currentQuery).toString() : null;
        String lowerQuery = trimmed != null ? trimmed.toLowerCase(Locale.ROOT) : null;
        if (!(lowerQuery == null || lowerQuery.length() == 0)) {
            ArrayList matches = new ArrayList<>();
            for (Object o : (Iterable) list) {
                AnalysisFinding finding = (AnalysisFinding) o;
                String lAppName = finding.appName.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lAppName, "toLowerCase(...)");
                // A finding matches when its lowercased appName or packageName contains the query;
                // for example, the appName "My Maps" matches "maps".
                if (!StringsKt.contains(lAppName, lowerQuery, false)) {
                    String lPackage = finding.packageName.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lPackage, "toLowerCase(...)");
                    if (!StringsKt.contains(lPackage, lowerQuery, false)) {
                        continue;
                    }
                }
                matches.add(finding);
            }
            list = matches;
        }
        // items receives findings itself only for category ordinal 2 with no sort and no query; in
        // every other case it receives a new list.
        this.items.setValue(list);
    }

    /** The sort chosen in the section detail's sort dialog. */
    public final void applySort(SectionSort sort) {
        this.sort = sort;
        applyFilters();
    }
}
