/*
 * Immutable record of an app's state: package, version code and name, app name, a permission
 * signature, size in bytes and granted permissions. Equality and hashing cover all seven fields.
 * Null checks on the four strings in the constructor let hashCode use them directly.
 */
package app.inspector;

import kotlin.jvm.internal.Intrinsics;

public final class AppStateEntry {
    public final String package_name;
    public final long version_code;
    public final String app_name;
    public final int perm_signature;
    public final long size_bytes;
    public final String granted_perms;
    public final String version_name;

    /**
     * The three numbers come first, in the order perm_signature, version_code, size_bytes,
     * followed by the four strings. For example, new AppStateEntry(7, 3L, 1024L, "pkg", "App",
     * "perms", "1.0") sets version_code 3 and size_bytes 1024. Swapping the two long arguments
     * still compiles.
     */
    public AppStateEntry(int perm_signature, long version_code, long size_bytes, String package_name, String app_name,
            String granted_perms, String version_name) {
        // Only the strings are checked; each check throws on null, naming the parameter.
        Intrinsics.checkNotNullParameter(package_name, "package_name");
        Intrinsics.checkNotNullParameter(app_name, "app_name");
        Intrinsics.checkNotNullParameter(granted_perms, "granted_perms");
        Intrinsics.checkNotNullParameter(version_name, "version_name");
        this.package_name = package_name;
        this.version_code = version_code;
        this.app_name = app_name;
        this.perm_signature = perm_signature;
        this.size_bytes = size_bytes;
        this.granted_perms = granted_perms;
        this.version_name = version_name;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppStateEntry)) {
            return false;
        }
        // Compares field by field and stops at the first difference; numeric fields use primitive
        // inequality.
        AppStateEntry entry = (AppStateEntry) other;
        if (!Intrinsics.areEqual(this.package_name, entry.package_name)) {
            return false;
        }
        if (this.version_code != entry.version_code) {
            return false;
        }
        if (!Intrinsics.areEqual(this.app_name, entry.app_name)) {
            return false;
        }
        if (this.perm_signature != entry.perm_signature) {
            return false;
        }
        if (this.size_bytes != entry.size_bytes) {
            return false;
        }
        if (!Intrinsics.areEqual(this.granted_perms, entry.granted_perms)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.version_name, entry.version_name)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is split into two steps but equals one 31-based polynomial over all seven
        // fields in declaration order, with version_name added last.
        int hash = ((this.package_name.hashCode() * 31 + Long.hashCode(this.version_code)) * 31
                + this.app_name.hashCode()) * 31;
        int hash1 = (((hash + Integer.hashCode(this.perm_signature)) * 31
                + Long.hashCode(this.size_bytes)) * 31
                + this.granted_perms.hashCode()) * 31;
        return this.version_name.hashCode() + hash1;
    }

    @Override
    public final String toString() {
        // Labels the text AppStateTable rather than the class name and lists every field in
        // declaration order.
        return "AppStateTable(package_name=" + this.package_name + ", version_code=" + this.version_code
                + ", app_name=" + this.app_name + ", perm_signature=" + this.perm_signature
                + ", size_bytes=" + this.size_bytes + ", granted_perms=" + this.granted_perms
                + ", version_name=" + this.version_name + ")";
    }
}
