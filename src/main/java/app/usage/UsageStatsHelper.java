/*
 * Static helpers around the platform's usage-stats, storage-stats and sharing services.
 * hasUsageAccess checks the usage-stats app op that controls what queryLastUsed and getAppSizes
 * can read. usageStatsMap and hasUsageStatsPermission only forward to the matching methods under
 * other names. shareFile hands a file to another app through a chooser.
 */
package app.usage;

import android.app.AppOpsManager;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.os.storage.StorageManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Triple;

/**
 * Usage access and the usage-stats and storage-stats queries the app list, the detail screen, the
 * export and the analysis share.
 */
public final class UsageStatsHelper {

    private UsageStatsHelper() {
    }

    /** Offers the file to other apps through the FileProvider, with the format's MIME type. */
    public static void shareFile(android.content.Context context, java.io.File file, app.export2.ExportFormat format, String title) {
        // The authority is the package name plus .fileprovider. The file must lie under a path
        // that provider exposes, or getUriForFile throws.
        android.net.Uri uri = androidx.core.content.FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        // The read grant lets the chosen app open the content URI without any storage permission
        // of its own.
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_SEND)
                .setType(format.mimeType)
                .putExtra(android.content.Intent.EXTRA_STREAM, uri)
                .putExtra(android.content.Intent.EXTRA_SUBJECT, title)
                .addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(android.content.Intent.createChooser(intent, context.getString(com.teldavo.appinspector.R.string.label_share_file)));
    }

    public static boolean hasUsageAccess(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return false;
        }
        // From API 29 the check uses unsafeCheckOpNoThrow, which replaces the deprecated
        // checkOpNoThrow. Both return a mode instead of throwing.
        int mode = Build.VERSION.SDK_INT >= 29
                ? appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName())
                : appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        // Only MODE_ALLOWED counts; the default, ignored and errored modes all report no access.
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    public static boolean hasUsageStatsPermission(Context context) {
        return hasUsageAccess(context);
    }

    /** Last time each package was used, over everything the system keeps. */
    public static Map<String, Long> queryLastUsed(Context context) {
        Map<String, Long> lastUsed = new HashMap<>();
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (manager == null) {
            return lastUsed;
        }
        // INTERVAL_BEST over the whole range can return several buckets per package, so the loop
        // keeps each package's latest lastTimeUsed. For example, buckets at 100 and 250 leave 250.
        List<UsageStats> stats = manager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, 0L, System.currentTimeMillis());
        if (stats != null) {
            for (UsageStats entry : stats) {
                Long known = lastUsed.get(entry.getPackageName());
                if (known == null || entry.getLastTimeUsed() > known) {
                    lastUsed.put(entry.getPackageName(), entry.getLastTimeUsed());
                }
            }
        }
        return lastUsed;
    }

    public static Map<String, Long> usageStatsMap(Context context) {
        return queryLastUsed(context);
    }

    /** App, data and cache bytes of a package, or null when they can't be read. */
    public static Triple<Long, Long, Long> getAppSizes(Context context, String packageName) {
        // StorageStatsManager exists only from API 26, so older devices get null.
        if (Build.VERSION.SDK_INT < 26) {
            return null;
        }
        try {
            StorageStatsManager manager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
            // Only the default internal volume is queried, for the current user. An unknown
            // package or a denied query throws, and the catch turns that into null.
            StorageStats stats = manager.queryStatsForPackage(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle());
            return new Triple<>(stats.getAppBytes(), stats.getDataBytes(), stats.getCacheBytes());
        } catch (Exception e) {
            return null;
        }
    }
}
