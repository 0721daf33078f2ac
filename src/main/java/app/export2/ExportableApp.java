/*
 * Immutable record of one app's export data, held in 24 public final fields that FilterMapper
 * reads when turning a chosen field into an export value. Only packageName, flags and permissions
 * must be non-null; every other reference field may be null, and equals, hashCode and toString all
 * allow for that. copy$default builds a new instance in which a chosen subset of the later fields
 * is replaced, leaving the source untouched. equals and hashCode both cover exactly the same 24
 * fields, so the two stay consistent.
 */
package app.export2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ExportableApp {
    public final Integer activitiesCount;
    public final String appName;
    public final Integer minSdk;
    public final Long firstInstallTime;
    public final String dataDir;
    public final Boolean enabled;
    /**
     * Stored as given and never null after construction; compared and hashed by list content.
     */
    public final List flags;
    public final Boolean ignoresBatteryOptimization;
    public final Long lastUpdateTime;
    public final Long lastUsed;
    public final String packageName;
    public final Integer receiversCount;
    public final String signatureSha256;
    public final Long sizeBytes;
    public final String installSource;
    public final Boolean isSplit;
    public final String sourceDir;
    /**
     * Like flags, kept by reference and never null after construction.
     */
    public final List permissions;
    public final Integer servicesCount;
    public final Integer targetSdk;
    /**
     * The only primitive field, so it cannot be null; equals compares it with == and hashCode goes
     * through Boolean.hashCode.
     */
    public final boolean system;
    /**
     * Boxed and nullable; FilterMapper widens it to Long before building a number value, as it
     * does for the three count fields.
     */
    public final Integer uid;
    public final Long versionCode;
    public final String versionName;

    /**
     * Parameters follow a different order than the field declarations, so positional callers must
     * match this list; several neighbours share a type, such as targetSdk and minSdk or dataDir
     * and sourceDir, and swapping them would still compile.
     */
    public ExportableApp(
            String appName,
            String packageName,
            String versionName,
            Long versionCode,
            Integer targetSdk,
            Integer minSdk,
            boolean system,
            Long firstInstallTime,
            String dataDir,
            String sourceDir,
            Long lastUpdateTime,
            String installSource,
            String signatureSha256,
            Integer uid,
            List flags,
            Boolean enabled,
            Integer activitiesCount,
            Integer servicesCount,
            Integer receiversCount,
            Boolean isSplit,
            List permissions,
            Boolean ignoresBatteryOptimization,
            Long sizeBytes,
            Long lastUsed
    ) {
        // Only these three are checked; a null here throws before any field is set, while every
        // other reference parameter is stored even when null.
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(flags, "flags");
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        this.appName = appName;
        this.packageName = packageName;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.targetSdk = targetSdk;
        this.minSdk = minSdk;
        this.system = system;
        this.firstInstallTime = firstInstallTime;
        this.dataDir = dataDir;
        this.sourceDir = sourceDir;
        this.lastUpdateTime = lastUpdateTime;
        this.installSource = installSource;
        this.signatureSha256 = signatureSha256;
        this.uid = uid;
        this.flags = flags;
        this.enabled = enabled;
        this.activitiesCount = activitiesCount;
        this.servicesCount = servicesCount;
        this.receiversCount = receiversCount;
        this.isSplit = isSplit;
        this.permissions = permissions;
        this.ignoresBatteryOptimization = ignoresBatteryOptimization;
        this.sizeBytes = sizeBytes;
        this.lastUsed = lastUsed;
    }

    // Each set bit in mask keeps the original value instead of the given argument.
    public static ExportableApp copy$default(
            ExportableApp exportableApp,
            Long lastUpdateTime,
            String installSource,
            String signatureSha256,
            Integer uid,
            List flags,
            Boolean enabled,
            Integer activitiesCount,
            Integer servicesCount,
            Integer receiversCount,
            Boolean isSplit,
            List permissions,
            Boolean ignoresBatteryOptimization,
            Long sizeBytes,
            Long lastUsed,
            int mask
    ) {
        // Bit 1024 (1 << 10) guards lastUpdateTime and each later parameter takes the next higher
        // bit, ending with 8388608 (1 << 23) for lastUsed; no lower bit is read.
        Long newLastUpdateTime = (mask & 1024) != 0 ? exportableApp.lastUpdateTime : lastUpdateTime;
        String newInstallSource = (mask & 2048) != 0 ? exportableApp.installSource : installSource;
        String newSignatureSha256 = (mask & 4096) != 0 ? exportableApp.signatureSha256 : signatureSha256;
        Integer newUid = (mask & 8192) != 0 ? exportableApp.uid : uid;
        List newFlags = (mask & 16384) != 0 ? exportableApp.flags : flags;
        Boolean newEnabled = (mask & 32768) != 0 ? exportableApp.enabled : enabled;
        // Worked case: mask 17408 (1024 + 16384) keeps the old lastUpdateTime and flags and takes
        // every other later field from the arguments, including any nulls passed.
        Integer newActivitiesCount = (mask & 65536) != 0 ? exportableApp.activitiesCount : activitiesCount;
        Integer newServicesCount = (mask & 131072) != 0 ? exportableApp.servicesCount : servicesCount;
        Integer newReceiversCount = (mask & 262144) != 0 ? exportableApp.receiversCount : receiversCount;
        Boolean newIsSplit = (mask & 524288) != 0 ? exportableApp.isSplit : isSplit;
        List newPermissions = (mask & 1048576) != 0 ? exportableApp.permissions : permissions;
        Boolean newIgnoresBatteryOptimization = (mask & 2097152) != 0
                ? exportableApp.ignoresBatteryOptimization
                : ignoresBatteryOptimization;
        Long newSizeBytes = (mask & 4194304) != 0 ? exportableApp.sizeBytes : sizeBytes;
        Long newLastUsed = (mask & 8388608) != 0 ? exportableApp.lastUsed : lastUsed;
        // appName through sourceDir have neither a parameter nor a bit here, so they always carry
        // over from exportableApp.
        String packageName = exportableApp.packageName;
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        // These checks run after selection, so a null flags or permissions argument throws only
        // when its mask bit is clear; the packageName check repeats the constructor's rule.
        Intrinsics.checkNotNullParameter(newFlags, "flags");
        Intrinsics.checkNotNullParameter(newPermissions, "permissions");
        // The result is a new object; exportableApp is unchanged, and when the flags or
        // permissions bit is set the same list object is shared between both.
        return new ExportableApp(
                exportableApp.appName,
                packageName,
                exportableApp.versionName,
                exportableApp.versionCode,
                exportableApp.targetSdk,
                exportableApp.minSdk,
                exportableApp.system,
                exportableApp.firstInstallTime,
                exportableApp.dataDir,
                exportableApp.sourceDir,
                newLastUpdateTime,
                newInstallSource,
                newSignatureSha256,
                newUid,
                newFlags,
                newEnabled,
                newActivitiesCount,
                newServicesCount,
                newReceiversCount,
                newIsSplit,
                newPermissions,
                newIgnoresBatteryOptimization,
                newSizeBytes,
                newLastUsed
        );
    }

    public boolean equals(Object obj) {
        // The same reference is equal without reading any field.
        if (this == obj) {
            return true;
        } else if (!(obj instanceof ExportableApp)) {
            // This branch also covers null, since instanceof is false for null.
            return false;
        } else {
            ExportableApp exportableApp = (ExportableApp) obj;
            // Compares all 24 fields, stopping at the first mismatch; Intrinsics.areEqual treats
            // two nulls as equal and otherwise calls equals, so lists match by elements and order
            // and boxed numbers by value.
            return Intrinsics.areEqual(this.appName, exportableApp.appName) && Intrinsics.areEqual(this.packageName, exportableApp.packageName) && Intrinsics.areEqual(this.versionName, exportableApp.versionName) && Intrinsics.areEqual(this.versionCode, exportableApp.versionCode) && Intrinsics.areEqual(this.targetSdk, exportableApp.targetSdk) && Intrinsics.areEqual(this.minSdk, exportableApp.minSdk) && this.system == exportableApp.system && Intrinsics.areEqual(this.firstInstallTime, exportableApp.firstInstallTime) && Intrinsics.areEqual(this.dataDir, exportableApp.dataDir) && Intrinsics.areEqual(this.sourceDir, exportableApp.sourceDir) && Intrinsics.areEqual(this.lastUpdateTime, exportableApp.lastUpdateTime) && Intrinsics.areEqual(this.installSource, exportableApp.installSource) && Intrinsics.areEqual(this.signatureSha256, exportableApp.signatureSha256) && Intrinsics.areEqual(this.uid, exportableApp.uid) && Intrinsics.areEqual(this.flags, exportableApp.flags) && Intrinsics.areEqual(this.enabled, exportableApp.enabled) && Intrinsics.areEqual(
                    this.activitiesCount,
                    exportableApp.activitiesCount
            ) && Intrinsics.areEqual(
                    this.servicesCount,
                    exportableApp.servicesCount
            ) && Intrinsics.areEqual(
                    this.receiversCount,
                    exportableApp.receiversCount
            ) && Intrinsics.areEqual(
                    this.isSplit,
                    exportableApp.isSplit
            ) && Intrinsics.areEqual(
                    this.permissions,
                    exportableApp.permissions
            ) && Intrinsics.areEqual(
                    this.ignoresBatteryOptimization,
                    exportableApp.ignoresBatteryOptimization
            ) && Intrinsics.areEqual(
                    this.sizeBytes,
                    exportableApp.sizeBytes
            ) && Intrinsics.areEqual(this.lastUsed, exportableApp.lastUsed);
        }
    }

    /**
     * Combines the same 24 fields that equals compares, in the same order, with the 31 multiplier,
     * so equal objects hash alike; int overflow wraps silently instead of failing.
     */
    public int hashCode() {
        // appName's hash is multiplied by 31 before packageName's is added.
        int result = ((this.appName == null ? 0 : this.appName.hashCode()) * 31 + this.packageName.hashCode()) * 31;
        // Each null field adds 0 before the multiply; worked start: appName null and packageName
        // "a" (hash 97) give (0 * 31 + 97) * 31 = 3007, to which versionName's hash is then added.
        result = (result + (this.versionName == null ? 0 : this.versionName.hashCode())) * 31;
        result = (result + (this.versionCode == null ? 0 : this.versionCode.hashCode())) * 31;
        result = (result + (this.targetSdk == null ? 0 : this.targetSdk.hashCode())) * 31;
        result = (result + (this.minSdk == null ? 0 : this.minSdk.hashCode())) * 31;
        // Boolean.hashCode adds 1231 for true and 1237 for false.
        result = (Boolean.hashCode(this.system) + result) * 31;
        result = (result + (this.firstInstallTime == null ? 0 : this.firstInstallTime.hashCode())) * 31;
        result = (result + (this.dataDir == null ? 0 : this.dataDir.hashCode())) * 31;
        result = (result + (this.sourceDir == null ? 0 : this.sourceDir.hashCode())) * 31;
        result = (result + (this.lastUpdateTime == null ? 0 : this.lastUpdateTime.hashCode())) * 31;
        result = (result + (this.installSource == null ? 0 : this.installSource.hashCode())) * 31;
        result = (result + (this.signatureSha256 == null ? 0 : this.signatureSha256.hashCode())) * 31;
        result = (result + (this.uid == null ? 0 : this.uid.hashCode())) * 31;
        // No null check is needed because the constructor rejects a null flags; the same holds for
        // permissions and packageName.
        result = (this.flags.hashCode() + result) * 31;
        result = (result + (this.enabled == null ? 0 : this.enabled.hashCode())) * 31;
        result = (result + (this.activitiesCount == null ? 0 : this.activitiesCount.hashCode())) * 31;
        result = (result + (this.servicesCount == null ? 0 : this.servicesCount.hashCode())) * 31;
        result = (result + (this.receiversCount == null ? 0 : this.receiversCount.hashCode())) * 31;
        result = (result + (this.isSplit == null ? 0 : this.isSplit.hashCode())) * 31;
        result = (this.permissions.hashCode() + result) * 31;
        result = (result + (this.ignoresBatteryOptimization == null ? 0 : this.ignoresBatteryOptimization.hashCode())) * 31;
        result = (result + (this.sizeBytes == null ? 0 : this.sizeBytes.hashCode())) * 31;
        // The last field is added without a trailing multiply, so every earlier field ends up
        // weighted by further powers of 31.
        return result + (this.lastUsed != null ? this.lastUsed.hashCode() : 0);
    }

    /**
     * Writes every field in constructor order; StringBuilder.append prints null fields as "null"
     * and lists through their own toString.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("ExportableApp(appName=");
        sb.append(this.appName);
        sb.append(", packageName=");
        sb.append(this.packageName);
        sb.append(", versionName=");
        sb.append(this.versionName);
        sb.append(", versionCode=");
        sb.append(this.versionCode);
        sb.append(", targetSdk=");
        sb.append(this.targetSdk);
        sb.append(", minSdk=");
        sb.append(this.minSdk);
        sb.append(", system=");
        sb.append(this.system);
        sb.append(", firstInstallTime=");
        sb.append(this.firstInstallTime);
        sb.append(", dataDir=");
        sb.append(this.dataDir);
        sb.append(", sourceDir=");
        sb.append(this.sourceDir);
        sb.append(", lastUpdateTime=");
        sb.append(this.lastUpdateTime);
        sb.append(", installSource=");
        sb.append(this.installSource);
        sb.append(", signatureSha256=");
        sb.append(this.signatureSha256);
        sb.append(", uid=");
        sb.append(this.uid);
        sb.append(", flags=");
        sb.append(this.flags);
        sb.append(", enabled=");
        sb.append(this.enabled);
        sb.append(", activitiesCount=");
        sb.append(this.activitiesCount);
        sb.append(", servicesCount=");
        sb.append(this.servicesCount);
        sb.append(", receiversCount=");
        sb.append(this.receiversCount);
        sb.append(", isSplit=");
        sb.append(this.isSplit);
        sb.append(", permissions=");
        sb.append(this.permissions);
        sb.append(", ignoresBatteryOptimization=");
        sb.append(this.ignoresBatteryOptimization);
        sb.append(", sizeBytes=");
        sb.append(this.sizeBytes);
        sb.append(", lastUsed=");
        sb.append(this.lastUsed);
        sb.append(")");
        return sb.toString();
    }
}
