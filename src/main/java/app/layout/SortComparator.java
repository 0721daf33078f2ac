/*
 * One comparator class serves many sort orders, picked by the index given at construction. compare
 * switches on that index, casts both arguments to the type that order expects and compares a
 * single extracted key, mostly through Kotlin's compareValues, which places null before any
 * non-null value. Cases 1 to 4 and 18 pass the arguments swapped so larger keys come first; the
 * others ascend. An element of the wrong type fails with ClassCastException, and an index with no
 * case throws IllegalArgumentException.
 */
package app.layout;

import app.analysis.model.AnalysisFinding;
import app.analysis.model.AppScan;
import app.analysis.model.ExcludedApp;

import app.drawing.ItemHolder;

import android.graphics.RectF;

import app.util3.Helpers;

import com.teldavo.appinspector.domain.AppInfo;

import java.util.Comparator;
import java.util.Locale;
import java.util.Map;

import kotlin.comparisons.ComparisonsKt;
import kotlin.collections.CollectionsKt;

import app.export.ExportedFile;

/**
 * The only state is index, so one instance per order can be reused across sorts.
 */
public final class SortComparator implements Comparator {
    public final int index;

    public SortComparator(int index) {
        this.index = index;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (index) {
            // Cases 0, 20, 28 and the default (view elevation, ads and RecyclerView prefetch
            // internals) are cut: nothing in the app sorts with them.
            // Arguments are swapped, giving descending order.
            case 1:
                // Largest Helpers.scanFlags value of each AppScan comes first.
                return ComparisonsKt.compareValues(Helpers.scanFlags((AppScan) second), Helpers.scanFlags((AppScan) first));
            case 2:
                // Cases 2 and 4 are the same order: largest totalBytes first.
                return ComparisonsKt.compareValues(((AppScan) second).totalBytes, ((AppScan) first).totalBytes);
            case 3:
                // Apps with the most dangerous permissions come first.
                return ComparisonsKt.compareValues(((AppScan) second).dangerousPermCount, ((AppScan) first).dangerousPermCount);
            case 4:
                return ComparisonsKt.compareValues(((AppScan) second).totalBytes, ((AppScan) first).totalBytes);
            case 5: {
                AppScan appScan = (AppScan) first;
                // A missing targetSdk counts as Integer.MAX_VALUE, so with targetSdk 30, 34 and
                // null the order is 30, 34, then the app without one.
                Integer rank = appScan.targetSdk;
                if (rank == null) {
                    rank = Integer.MAX_VALUE;
                }
                AppScan otherAppScan = (AppScan) second;
                Integer otherRank = otherAppScan.targetSdk;
                if (otherRank == null) {
                    otherRank = Integer.MAX_VALUE;
                }
                return ComparisonsKt.compareValues(rank, otherRank);
            }
            case 6:
                // Ascending by lastUpdateTime; the arguments are not swapped here, unlike cases 1
                // to 4.
                return ComparisonsKt.compareValues(((AppScan) first).lastUpdateTime, ((AppScan) second).lastUpdateTime);
            case 7: {
                AppInfo appInfo = (AppInfo) first;
                String appName = appInfo.appName;
                // Falls back to packName when appName is null; lowercasing with Locale.ROOT keeps
                // the order independent of the device locale, so "Zeta" and "alpha" sort as alpha,
                // Zeta.
                String name = appName == null ? appInfo.packName : appName;
                Locale locale = Locale.ROOT;
                String lowerName = name.toLowerCase(locale);
                AppInfo otherAppInfo = (AppInfo) second;
                String otherAppName = otherAppInfo.appName;
                return ComparisonsKt.compareValues(lowerName, (otherAppName == null ? otherAppInfo.packName : otherAppName).toLowerCase(locale));
            }
            case 8: {
                ExcludedApp excludedApp = (ExcludedApp) first;
                Locale locale = Locale.ROOT;
                // appName is lowercased with no null check, so both excluded apps need a non-null
                // name.
                return ComparisonsKt.compareValues(excludedApp.appName.toLowerCase(locale), ((ExcludedApp) second).appName.toLowerCase(locale));
            }
            case 9: {
                AnalysisFinding analysisFinding = (AnalysisFinding) first;
                Locale locale = Locale.ROOT;
                // Same rule as case 8: both findings need a non-null appName.
                return ComparisonsKt.compareValues(analysisFinding.appName.toLowerCase(locale), ((AnalysisFinding) second).appName.toLowerCase(locale));
            }
            case 10: {
                AnalysisFinding analysisFinding = (AnalysisFinding) first;
                // A null sizeBytes counts as 0, so such a finding ties with a zero-size one
                // instead of sorting ahead as null; smallest first.
                Long createdAt = analysisFinding.sizeBytes;
                if (createdAt == null) {
                    createdAt = 0L;
                }
                AnalysisFinding otherFinding = (AnalysisFinding) second;
                Long otherCreatedAt = otherFinding.sizeBytes;
                if (otherCreatedAt == null) {
                    otherCreatedAt = 0L;
                }
                return ComparisonsKt.compareValues(createdAt, otherCreatedAt);
            }
            case 11: {
                AnalysisFinding analysisFinding = (AnalysisFinding) first;
                // A null lastUsedMs counts as 0, placing those findings with zero values, before
                // any positive time.
                Long updatedAt = analysisFinding.lastUsedMs;
                if (updatedAt == null) {
                    updatedAt = 0L;
                }
                AnalysisFinding otherFinding = (AnalysisFinding) second;
                Long otherUpdatedAt = otherFinding.lastUsedMs;
                if (otherUpdatedAt == null) {
                    otherUpdatedAt = 0L;
                }
                return ComparisonsKt.compareValues(updatedAt, otherUpdatedAt);
            }
            case 12: {
                AnalysisFinding analysisFinding = (AnalysisFinding) first;
                // A null dangerousPermissionCount counts as 0; fewest first.
                Integer count = analysisFinding.dangerousPermissionCount;
                if (count == null) {
                    count = 0;
                }
                AnalysisFinding otherFinding = (AnalysisFinding) second;
                Integer otherCount = otherFinding.dangerousPermissionCount;
                if (otherCount == null) {
                    otherCount = 0;
                }
                return ComparisonsKt.compareValues(count, otherCount);
            }
            case 13:
                // Plain ascending comparison; both elements must be non-null Longs, since unboxing
                // null throws.
                return Long.compare(((Long) first).longValue(), ((Long) second).longValue());
            case 14: {
                ItemHolder itemHolder = (ItemHolder) first;
                // Keys each holder by the top edge of the first RectF in its list; Kotlin's first
                // throws on an empty list, and a null first element gives a null key that sorts
                // before any top.
                RectF rect = (RectF) CollectionsKt.first(itemHolder.items);
                Float top;
                if (rect != null) {
                    top = Float.valueOf(rect.top);
                } else {
                    top = null;
                }
                ItemHolder otherHolder = (ItemHolder) second;
                RectF otherRect = (RectF) CollectionsKt.first(otherHolder.items);
                Float otherTop = null;
                if (otherRect != null) {
                    otherTop = Float.valueOf(otherRect.top);
                }
                return ComparisonsKt.compareValues(top, otherTop);
            }
            case 15: {
                AppInfo appInfo = (AppInfo) first;
                String appName = appInfo.appName;
                String lowerName;
                // Unlike case 16, a null appName stays null and so sorts ahead of every name.
                if (appName != null) {
                    Locale locale = Locale.ROOT;
                    lowerName = appName.toLowerCase(locale);
                } else {
                    lowerName = null;
                }
                String otherAppName = ((AppInfo) second).appName;
                String otherLowerName = null;
                if (otherAppName != null) {
                    Locale locale = Locale.ROOT;
                    otherLowerName = otherAppName.toLowerCase(locale);
                }
                return ComparisonsKt.compareValues(lowerName, otherLowerName);
            }
            case 16: {
                AppInfo appInfo = (AppInfo) first;
                String appName = appInfo.appName;
                String lowerName;
                // A null appName becomes an empty string, so it also sorts first but ties with a
                // genuinely empty name.
                if (appName != null) {
                    Locale locale = Locale.ROOT;
                    lowerName = appName.toLowerCase(locale);
                } else {
                    lowerName = "";
                }
                String otherAppName = ((AppInfo) second).appName;
                String otherLowerName;
                if (otherAppName != null) {
                    Locale locale = Locale.ROOT;
                    otherLowerName = otherAppName.toLowerCase(locale);
                } else {
                    otherLowerName = "";
                }
                return ComparisonsKt.compareValues(lowerName, otherLowerName);
            }
            case 17:
                // Cases 17 and 18 are opposite orders by size: 17 smallest first, 18 largest
                // first.
                return ComparisonsKt.compareValues(((ExportedFile) first).size, ((ExportedFile) second).size);
            case 18:
                return ComparisonsKt.compareValues(((ExportedFile) second).size, ((ExportedFile) first).size);
            case 19:
                // Keys are cast to String, so they must be strings; a null key sorts first.
                return ComparisonsKt.compareValues((String) ((Map.Entry) first).getKey(), (String) ((Map.Entry) second).getKey());
            case 21:
                // Booleans compare as text, so false comes before true because 'f' precedes 't'.
                return ComparisonsKt.compareValues(String.valueOf(((Boolean) first).booleanValue()), String.valueOf(((Boolean) second).booleanValue()));
            case 22:
                // Cases 22 to 24 are identical: elements compare by toString text, nulls first, so
                // 10 sorts before 9 because "10" < "9".
                return ComparisonsKt.compareValues(first != null ? first.toString() : null, second != null ? second.toString() : null);
            case 23:
                return ComparisonsKt.compareValues(first != null ? first.toString() : null, second != null ? second.toString() : null);
            case 24:
                return ComparisonsKt.compareValues(first != null ? first.toString() : null, second != null ? second.toString() : null);
            case 25:
                // String.valueOf turns a null key into the text "null", so it sorts among the
                // letters rather than first as in case 26.
                return ComparisonsKt.compareValues(String.valueOf(((Map.Entry) first).getKey()), String.valueOf(((Map.Entry) second).getKey()));
            case 26:
                return ComparisonsKt.compareValues((String) ((Map.Entry) first).getKey(), (String) ((Map.Entry) second).getKey());
            case 27:
                // Natural ordering of the elements themselves; both must be mutually Comparable.
                return ((Comparable) first).compareTo((Comparable) second);
            default:
                // Reached for any index without a case, including 0, 20 and 28, so a sort with
                // such an instance fails as soon as two elements are compared.
                throw new IllegalArgumentException("Unknown comparator index " + index);
        }
    }
}
