/*
 * Each analysis section kind carries four resource IDs (title, icon, tip, success text) and two
 * flags that callers read through getters. Only APP_CHANGES calls the six-argument constructor
 * with both flags true. Every other constant goes through the masked constructor with mask 32, so
 * its alwaysDetail comes out false. getEntries returns one list built once from values().
 */
package com.teldavo.appinspector.ui.analysis.model;

import com.teldavo.appinspector.R;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum AnalysisSectionType {
    APP_CHANGES(R.string.analysis_section_app_changes, R.drawable.ic_app_changes, R.string.analysis_tip_app_changes, R.string.analysis_success_app_changes, true, true),
    HEAVY_UNUSED(R.string.analysis_section_heavy_unused, R.drawable.ic_analysis_section, R.string.analysis_tip_heavy_unused, R.string.analysis_success_heavy_unused, true, false, 32, null),
    DANGEROUS_PERMISSIONS(R.string.analysis_section_dangerous, R.drawable.ic_analysis_section, R.string.analysis_tip_dangerous, R.string.analysis_success_dangerous, true, false, 32, null),
    BACKGROUND_ACTIVITY(R.string.analysis_section_background, R.drawable.ic_analysis_section, R.string.analysis_tip_background, R.string.analysis_success_background, true, false, 32, null),
    STALE_APPS(R.string.analysis_section_stale, R.drawable.ic_analysis_section, R.string.analysis_tip_stale, R.string.analysis_success_stale, false, false, 32, null),
    OLD_SDK(R.string.analysis_section_old_sdk, R.drawable.ic_analysis_section, R.string.analysis_tip_old_sdk, R.string.analysis_success_old_sdk, false, false, 32, null),
    STORAGE_BREAKDOWN(R.string.analysis_section_storage, R.drawable.ic_analysis_section, R.string.analysis_tip_storage, R.string.analysis_success_storage, true, false, 32, null);

    private final int titleRes;
    private final int iconRes;
    private final int tipRes;
    private final int successRes;
    private final boolean hasDetail;
    private final boolean alwaysDetail;
    /**
     * Built once when the class initialises, in declaration order, and shared by every getEntries
     * call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());


    private AnalysisSectionType(int titleRes, int iconRes, int tipRes, int successRes, boolean hasDetail, boolean alwaysDetail) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.tipRes = tipRes;
        this.successRes = successRes;
        this.hasDetail = hasDetail;
        this.alwaysDetail = alwaysDetail;
    }

    // Bit 0x20 of the mask selects the default value of alwaysDetail
    AnalysisSectionType(int titleRes, int iconRes, int tipRes, int successRes, boolean hasDetail, boolean alwaysDetail, int mask, DefaultConstructorMarker marker) {
        // Example: HEAVY_UNUSED passes mask 32, and 32 & 0x20 is 0x20, which is non-zero, so
        // alwaysDetail becomes false whatever value was passed. A mask without that bit would keep
        // the passed value.
        this(titleRes, iconRes, tipRes, successRes, hasDetail, (mask & 0x20) != 0 ? false : alwaysDetail);
    }

    public final int getTitleRes() {
        return this.titleRes;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final int getTipRes() {
        return this.tipRes;
    }

    public final int getSuccessRes() {
        return this.successRes;
    }

    public final boolean getHasDetail() {
        return this.hasDetail;
    }

    /**
     * True only for APP_CHANGES; every constant built with mask 32 returns false.
     */
    public final boolean getAlwaysDetail() {
        return this.alwaysDetail;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
