/*
 * Holds the facts gathered about one installed app as an immutable value, with equals, hashCode
 * and toString covering all sixteen fields in declaration order. The boxed fields (targetSdk,
 * totalBytes, cacheBytes, lastUsed, firstInstallTime, plus the installerSource string) may be
 * null. lastUpdateTime, dangerousPermCount and the boolean flags always carry a value.
 * ReportFilter reads isSystem, isEnabled, packageName and installerSource to test an app against a
 * ReportConfig.
 */
package app.analysis.model;

import kotlin.jvm.internal.Intrinsics;

public final class AppScan {
    public final String packageName;
    public final String appName;
    public final boolean isSystem;
    /**
     * This and the other boxed fields are nullable. In equals two nulls compare equal, and in
     * hashCode a null adds 0 to the running hash.
     */
    public final Integer targetSdk;
    public final Long totalBytes;
    public final Long cacheBytes;
    public final Long lastUsed;
    public final long lastUpdateTime;
    public final Long firstInstallTime;
    public final int dangerousPermCount;
    public final boolean ignoresBatteryOptimization;
    public final boolean autoStartsOnBoot;
    public final boolean hasForegroundService;
    public final boolean usesBackgroundLocation;
    public final boolean isEnabled;
    /**
     * ReportFilter compares this with "com.android.vending". A null never equals that string, so
     * it counts as a non-matching installer.
     */
    public final String installerSource;

    /**
     * The constructor stores the arguments as given, with no copying or range checks. Only
     * packageName and appName are checked for null, and a null in either fails before any field is
     * assigned.
     */
    public AppScan(String packageName, String appName, boolean isSystem, Integer targetSdk, Long totalBytes, Long cacheBytes,
                   Long lastUsed, long lastUpdateTime, Long firstInstallTime, int dangerousPermCount,
                   boolean ignoresBatteryOptimization, boolean autoStartsOnBoot, boolean hasForegroundService,
                   boolean usesBackgroundLocation, boolean isEnabled, String installerSource) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(appName, "appName");
        this.packageName = packageName;
        this.appName = appName;
        this.isSystem = isSystem;
        this.targetSdk = targetSdk;
        this.totalBytes = totalBytes;
        this.cacheBytes = cacheBytes;
        this.lastUsed = lastUsed;
        this.lastUpdateTime = lastUpdateTime;
        this.firstInstallTime = firstInstallTime;
        this.dangerousPermCount = dangerousPermCount;
        this.ignoresBatteryOptimization = ignoresBatteryOptimization;
        this.autoStartsOnBoot = autoStartsOnBoot;
        this.hasForegroundService = hasForegroundService;
        this.usesBackgroundLocation = usesBackgroundLocation;
        this.isEnabled = isEnabled;
        this.installerSource = installerSource;
    }

    @Override
    public final boolean equals(Object other) {
        // An identity match returns at once, without comparing the sixteen fields.
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppScan)) {
            return false;
        }
        // Fields are compared in declaration order, and the method returns false at the first
        // mismatch. areEqual is a null-safe equals, so boxed Longs compare by value rather than by
        // reference, and null matches only null.
        AppScan appScan = (AppScan) other;
        String otherPackageName = appScan.packageName;
        if (!Intrinsics.areEqual(this.packageName, otherPackageName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appName, appScan.appName)) {
            return false;
        }
        if (this.isSystem != appScan.isSystem) {
            return false;
        }
        if (!Intrinsics.areEqual(this.targetSdk, appScan.targetSdk)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.totalBytes, appScan.totalBytes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cacheBytes, appScan.cacheBytes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastUsed, appScan.lastUsed)) {
            return false;
        }
        // lastUpdateTime is a primitive long, so it is compared with != and never needs a null
        // check.
        if (this.lastUpdateTime != appScan.lastUpdateTime) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firstInstallTime, appScan.firstInstallTime)) {
            return false;
        }
        if (this.dangerousPermCount != appScan.dangerousPermCount) {
            return false;
        }
        if (this.ignoresBatteryOptimization != appScan.ignoresBatteryOptimization) {
            return false;
        }
        if (this.autoStartsOnBoot != appScan.autoStartsOnBoot) {
            return false;
        }
        if (this.hasForegroundService != appScan.hasForegroundService) {
            return false;
        }
        if (this.usesBackgroundLocation != appScan.usesBackgroundLocation) {
            return false;
        }
        if (this.isEnabled != appScan.isEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.installerSource, appScan.installerSource)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running value by 31 and adds the next field's hash, following
        // the field order used by equals so that equal objects get equal hashes. Int overflow
        // wraps silently. For example, a packageName hash of 2 and an appName hash of 3 give
        // (2*31+3)*31 = 2015 before isSystem is added.
        int withAppName = (this.packageName.hashCode() * 31 + this.appName.hashCode()) * 31;
        int withSystem = (withAppName + Boolean.hashCode(this.isSystem)) * 31;
        Integer targetSdk = this.targetSdk;
        // A null targetSdk contributes 0, matching equals, where null equals only null. The other
        // boxed fields below follow the same rule.
        int withTargetSdk = (withSystem + (targetSdk == null ? 0 : targetSdk.hashCode())) * 31;
        Long totalBytes = this.totalBytes;
        int withTotalBytes = (withTargetSdk + (totalBytes == null ? 0 : totalBytes.hashCode())) * 31;
        Long cacheBytes = this.cacheBytes;
        int withCacheBytes = (withTotalBytes + (cacheBytes == null ? 0 : cacheBytes.hashCode())) * 31;
        Long lastUsed = this.lastUsed;
        // This line folds in two fields, lastUsed and then lastUpdateTime. The next line does the
        // same for firstInstallTime and dangerousPermCount.
        int withLastUpdate = ((withCacheBytes + (lastUsed == null ? 0 : lastUsed.hashCode())) * 31 + Long.hashCode(this.lastUpdateTime)) * 31;
        Long firstInstallTime = this.firstInstallTime;
        int withDangerous = ((withLastUpdate + (firstInstallTime == null ? 0 : firstInstallTime.hashCode())) * 31 + Integer.hashCode(this.dangerousPermCount)) * 31;
        int withBattery = (withDangerous + Boolean.hashCode(this.ignoresBatteryOptimization)) * 31;
        int withBoot = (withBattery + Boolean.hashCode(this.autoStartsOnBoot)) * 31;
        int withForeground = (withBoot + Boolean.hashCode(this.hasForegroundService)) * 31;
        int withLocation = (withForeground + Boolean.hashCode(this.usesBackgroundLocation)) * 31;
        int withEnabled = (withLocation + Boolean.hashCode(this.isEnabled)) * 31;
        String installerSource = this.installerSource;
        // The final term, installerSource's hash, is added without a trailing multiply by 31.
        return withEnabled + (installerSource != null ? installerSource.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The output reads AppScan(packageName=..., ..., installerSource=...). Null fields print
        // as "null" because StringBuilder.append(Object) writes that text.
        StringBuilder sb = new StringBuilder("AppScan(packageName=");
        sb.append(this.packageName);
        sb.append(", appName=");
        sb.append(this.appName);
        sb.append(", isSystem=");
        sb.append(this.isSystem);
        sb.append(", targetSdk=");
        sb.append(this.targetSdk);
        sb.append(", totalBytes=");
        sb.append(this.totalBytes);
        sb.append(", cacheBytes=");
        sb.append(this.cacheBytes);
        sb.append(", lastUsed=");
        sb.append(this.lastUsed);
        sb.append(", lastUpdateTime=");
        sb.append(this.lastUpdateTime);
        sb.append(", firstInstallTime=");
        sb.append(this.firstInstallTime);
        sb.append(", dangerousPermCount=");
        sb.append(this.dangerousPermCount);
        sb.append(", ignoresBatteryOptimization=");
        sb.append(this.ignoresBatteryOptimization);
        sb.append(", autoStartsOnBoot=");
        sb.append(this.autoStartsOnBoot);
        sb.append(", hasForegroundService=");
        sb.append(this.hasForegroundService);
        sb.append(", usesBackgroundLocation=");
        sb.append(this.usesBackgroundLocation);
        sb.append(", isEnabled=");
        sb.append(this.isEnabled);
        sb.append(", installerSource=");
        return sb.append(this.installerSource).append(")").toString();
    }
}
