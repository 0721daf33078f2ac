/*
 * Immutable holder that LoadAppInfoTask fills from one PackageInfo read and posts to the view
 * model's versionInfo.
 */
package app.detail.model;

import java.util.List;

/** The detail screen's values read from the package on a background thread. */
public final class DetailInfo {
    public final Long lastUpdateTime;
    /**
     * Also true when LoadAppInfoTask could not obtain a PowerManager.
     */
    public final boolean batteryOptimized;
    public final String installer;
    /** SHA-256 of the signing certificate, upper-case hex bytes joined by ':'. */
    public final String signature;
    /**
     * Null when the package had no ApplicationInfo.
     */
    public final Integer uid;
    /**
     * Localized labels, with system before debuggable; the list is empty when neither flag is set.
     */
    public final List<String> flags;
    public final boolean system;
    public final int activityCount;
    public final int serviceCount;
    public final int receiverCount;
    public final boolean isSplit;
    /**
     * When the package requests nothing, LoadAppInfoTask passes an empty list rather than null.
     */
    public final List<String> permissions;

    public DetailInfo(Long lastUpdateTime, boolean batteryOptimized, String installer, String signature, Integer uid, List<String> flags, boolean system, int activityCount, int serviceCount, int receiverCount, boolean isSplit, List<String> permissions) {
        this.lastUpdateTime = lastUpdateTime;
        this.batteryOptimized = batteryOptimized;
        this.installer = installer;
        this.signature = signature;
        this.uid = uid;
        this.flags = flags;
        this.system = system;
        this.activityCount = activityCount;
        this.serviceCount = serviceCount;
        this.receiverCount = receiverCount;
        this.isSplit = isSplit;
        this.permissions = permissions;
    }
}
