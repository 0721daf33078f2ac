/*
 * Builds lookup tables from enum ordinals to switch case numbers that start at 1, so a slot left
 * at 0 matches no case.
 */
package app.export;

import app.export2.ExportFormat;
import app.list.ListState;
import app.list.SortCriterion;

// Maps enum ordinals to switch cases; only the list state table is kept in a field.
public abstract class EnumOrdinalMap {
    public static final int[] listStateCases;

    static {
        // Sized by the enum's constant count; ordinal 0 maps to 1, ordinal 2 to 2 and ordinal 1 to
        // 3, which the list state switch in AppListCallback relies on.
        int[] stateCases = new int[ListState.values().length];
        try {
            // Each assignment sits in its own try, so a NoSuchFieldError leaves only that slot at
            // 0 and the rest of the table still fills.
            stateCases[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ListState state = ListState.LOADING;
            stateCases[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ListState state = ListState.LOADING;
            stateCases[1] = 3;
        } catch (NoSuchFieldError e) {}
        listStateCases = stateCases;
        // The export format table maps ordinals 0 to 3 onto 1 to 4, and the sort criterion table
        // maps ordinals 0 to 2 onto 1 to 3.
        int[] formatCases = new int[ExportFormat.values().length];
        try {
            formatCases[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ExportFormat format = ExportFormat.CSV;
            formatCases[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ExportFormat format = ExportFormat.CSV;
            formatCases[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ExportFormat format = ExportFormat.CSV;
            formatCases[3] = 4;
        } catch (NoSuchFieldError e) {}
        int[] criterionCases = new int[SortCriterion.values().length];
        try {
            criterionCases[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SortCriterion criterion = SortCriterion.NAME;
            criterionCases[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SortCriterion criterion = SortCriterion.NAME;
            criterionCases[2] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
