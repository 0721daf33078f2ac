/*
 * Ties each protection level to the string resource that titles its group header. The entries list
 * lets Kotlin code iterate the levels in declaration order.
 */
package app.model;

import com.teldavo.appinspector.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Protection level of a requested permission. The declaration order is the order of the groups on
 * the permissions screen and the first sort key of the list.
 */
public enum ProtectionLevel {
    NORMAL(R.string.protection_normal),
    DANGEROUS(R.string.protection_dangerous),
    SIGNATURE(R.string.protection_signature),
    OTHER(R.string.protection_other);

    /**
     * Built once from values() when the class loads.
     */
    public static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    /** Title of the group header. */
    public final int titleRes;

    ProtectionLevel(int titleRes) {
        this.titleRes = titleRes;
    }
}
