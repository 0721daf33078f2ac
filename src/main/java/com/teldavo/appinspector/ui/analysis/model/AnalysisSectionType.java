package com.teldavo.appinspector.ui.analysis.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Each section has title, icon, tip and success resources, plus a flag for having detail and one
 * for always showing it.
 */
public enum AnalysisSectionType {
    APP_CHANGES(2131951712, 2131230891, 2131951734, 2131951720, true, true),
    /**
     * Mask 32 makes the constructor discard the passed alwaysDetail. Only APP_CHANGES ends up with
     * alwaysDetail true.
     */
    HEAVY_UNUSED(2131951715, 2131230890, 2131951737, 2131951723, true, false, 32, null),
    DANGEROUS_PERMISSIONS(2131951714, 2131230890, 2131951736, 2131951722, true, false, 32, null),
    BACKGROUND_ACTIVITY(2131951713, 2131230890, 2131951735, 2131951721, true, false, 32, null),
    STALE_APPS(2131951717, 2131230890, 2131951739, 2131951725, false, false, 32, null),
    OLD_SDK(2131951716, 2131230890, 2131951738, 2131951724, false, false, 32, null),
    STORAGE_BREAKDOWN(2131951718, 2131230890, 2131951740, 2131951726, true, false, 32, null);

    private final int titleRes;
    private final int iconRes;
    private final int tipRes;
    private final int successRes;
    private final boolean hasDetail;
    private final boolean alwaysDetail;
    /**
     * Built once from values(), so getEntries() returns the same instance each time.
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
        // With mask 32 the result is always false, whatever alwaysDetail was passed.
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

    public final boolean getAlwaysDetail() {
        return this.alwaysDetail;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
