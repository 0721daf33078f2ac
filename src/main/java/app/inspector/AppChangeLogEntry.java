/*
 * Immutable value for one change-log row: package, category, app name, detection time and detail.
 * Equality and hashing cover all five fields. The constructor rejects null for every text field,
 * which lets hashCode call hashCode on each string without a null check.
 */
package app.inspector;

import kotlin.jvm.internal.Intrinsics;

public final class AppChangeLogEntry {
    public final String package_name;
    public final String category;
    public final String app_name;
    public final long detected_at;
    public final String detail;

    /**
     * Arguments differ from field order: detail comes before detected_at, so callers pass the
     * timestamp last.
     */
    public AppChangeLogEntry(String package_name, String category, String app_name, String detail, long detected_at) {
        // Each check throws on null, naming the parameter.
        Intrinsics.checkNotNullParameter(package_name, "package_name");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(app_name, "app_name");
        Intrinsics.checkNotNullParameter(detail, "detail");
        this.package_name = package_name;
        this.category = category;
        this.app_name = app_name;
        this.detected_at = detected_at;
        this.detail = detail;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppChangeLogEntry)) {
            return false;
        }
        // Fields are compared in declaration order and the first mismatch returns false;
        // detected_at is compared as a primitive.
        AppChangeLogEntry entry = (AppChangeLogEntry) other;
        if (!Intrinsics.areEqual(this.package_name, entry.package_name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.category, entry.category)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.app_name, entry.app_name)) {
            return false;
        }
        if (this.detected_at != entry.detected_at) {
            return false;
        }
        if (!Intrinsics.areEqual(this.detail, entry.detail)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Builds a 31-multiplier polynomial over the fields in declaration order, with detail
        // added last, so equal entries always hash equally.
        int hash = (
                ((this.package_name.hashCode() * 31 + this.category.hashCode()) * 31
                        + this.app_name.hashCode()) * 31
                + Long.hashCode(this.detected_at)) * 31;
        return this.detail.hashCode() + hash;
    }

    @Override
    public final String toString() {
        // Labels the output AppChangeLogTable, not the class name, giving for example
        // AppChangeLogTable(package_name=p, category=c, app_name=a, detected_at=5, detail=d).
        return new StringBuilder("AppChangeLogTable(package_name=").append(this.package_name)
                .append(", category=").append(this.category)
                .append(", app_name=").append(this.app_name)
                .append(", detected_at=").append(this.detected_at)
                .append(", detail=").append(this.detail).append(")").toString();
    }
}
