/*
 * Holds one row of apps_info_table as an immutable value. AppHelper's query builds it column by
 * column, and save writes it back through the insert adapter. Only packName, the table's primary
 * key, must be non-null. The other nine columns use nullable types, boxed for the numbers, so an
 * absent value stays distinct from 0. Equality, hashing and the text form all cover every field,
 * so two rows are equal only when all ten columns match.
 */
package app.inspector;

import kotlin.jvm.internal.Intrinsics;

public final class DatabaseAppsTable {
    public final String appName;
    public final String dataDir;
    public final Long firstInstallTime;
    public final String packName;
    public final Integer minSdkVersion;
    public final String sourceDir;
    public final Integer targetSdk;
    public final String type;
    public final Long versionCode;
    public final String versionName;

    public DatabaseAppsTable(String appName, String packName, String versionName, Long versionCode, Integer targetSdk, Long firstInstallTime, Integer minSdkVersion, String dataDir, String sourceDir, String type) {
        // Throws at construction when packName is null, before any field is set.
        Intrinsics.checkNotNullParameter(packName, "pack_name");
        this.appName = appName;
        this.packName = packName;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.targetSdk = targetSdk;
        this.firstInstallTime = firstInstallTime;
        this.minSdkVersion = minSdkVersion;
        this.dataDir = dataDir;
        this.sourceDir = sourceDir;
        this.type = type;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DatabaseAppsTable)) {
            return false;
        }
        DatabaseAppsTable other2 = (DatabaseAppsTable) other;
        // areEqual treats two nulls as equal and compares boxed numbers with equals, so two
        // different Long objects holding 5 are equal.
        return Intrinsics.areEqual(this.appName, other2.appName) && Intrinsics.areEqual(this.packName, other2.packName) && Intrinsics.areEqual(this.versionName, other2.versionName) && Intrinsics.areEqual(this.versionCode, other2.versionCode) && Intrinsics.areEqual(this.targetSdk, other2.targetSdk) && Intrinsics.areEqual(this.firstInstallTime, other2.firstInstallTime) && Intrinsics.areEqual(this.minSdkVersion, other2.minSdkVersion) && Intrinsics.areEqual(this.dataDir, other2.dataDir) && Intrinsics.areEqual(this.sourceDir, other2.sourceDir) && Intrinsics.areEqual(this.type, other2.type);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Uses the usual 31-multiplier chain in field order, with null counting as 0; int overflow
        // wraps silently, so negative hashes are normal. Example: appName null and packName "a"
        // give (0*31 + 97)*31 = 3007 at this step.
        int packHash = ((this.appName == null ? 0 : this.appName.hashCode()) * 31 + this.packName.hashCode()) * 31;
        int hashCode = (packHash + (this.versionName == null ? 0 : this.versionName.hashCode())) * 31;
        Long versionCode = this.versionCode;
        int hashCode2 = (hashCode + (this.versionCode == null ? 0 : versionCode.hashCode())) * 31;
        Integer targetSdk = this.targetSdk;
        int hashCode3 = (hashCode2 + (this.targetSdk == null ? 0 : targetSdk.hashCode())) * 31;
        Long firstInstallTime = this.firstInstallTime;
        int hashCode4 = (hashCode3 + (this.firstInstallTime == null ? 0 : firstInstallTime.hashCode())) * 31;
        Integer minSdkVersion = this.minSdkVersion;
        int hashCode5 = (hashCode4 + (this.minSdkVersion == null ? 0 : minSdkVersion.hashCode())) * 31;
        String dataDir = this.dataDir;
        int hashCode6 = (hashCode5 + (this.dataDir == null ? 0 : dataDir.hashCode())) * 31;
        String sourceDir = this.sourceDir;
        int hashCode7 = (hashCode6 + (this.sourceDir == null ? 0 : sourceDir.hashCode())) * 31;
        String type = this.type;
        // The last field is added without a further multiply, which ends the chain.
        return hashCode7 + (type != null ? type.hashCode() : 0);
    }

    @Override // java.lang.Object
    public final String toString() {
        String appName = this.appName;
        String packName = this.packName;
        String versionName = this.versionName;
        Long versionCode = this.versionCode;
        Integer targetSdk = this.targetSdk;
        Long firstInstallTime = this.firstInstallTime;
        Integer minSdkVersion = this.minSdkVersion;
        String dataDir = this.dataDir;
        String sourceDir = this.sourceDir;
        String type = this.type;
        // Labels use the database column names rather than the field names, and null fields print
        // as null.
        StringBuilder sb = new StringBuilder("DatabaseAppsTable(app_name=");
        sb.append(appName);
        sb.append(", pack_name=");
        sb.append(packName);
        sb.append(", version_name=");
        sb.append(versionName);
        sb.append(", version_code=");
        sb.append(versionCode);
        sb.append(", target_sdk=");
        sb.append(targetSdk);
        sb.append(", first_install_time=");
        sb.append(firstInstallTime);
        sb.append(", min_sdk_version=");
        sb.append(minSdkVersion);
        sb.append(", data_dir=");
        sb.append(dataDir);
        sb.append(", source_dir=");
        sb.append(sourceDir);
        sb.append(", type=");
        sb.append(type);
        sb.append(")");
        return sb.toString();
    }
}
