/*
 * Coroutine body that builds an AppScan for one AppInfo. It reads the package's requested
 * permissions and timestamps from PackageManager, and optionally its storage sizes. It also reads
 * the battery-optimization exemption, the last-used time from a map the caller supplies and the
 * installer name. A failed package lookup or power query is swallowed, leaving defaults such as an
 * empty permission list, enabled true and no exemption. The body never suspends, so invoke returns
 * the AppScan directly.
 */
package app.analysis2;

import app.util.PackageManagerCompat;
import app.analysis.model.AppScan;
import app.analysis.model.DangerousPermissions;
import app.usage.UsageStatsHelper;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;

import com.teldavo.appinspector.domain.AppInfo;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.IntIterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class PackageAnalysisBuilder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean querySizes;
    public final PowerManager powerManager;
    public final AnalysisReportRepository repository;
    public final AppInfo appInfo;
    /**
     * Map from package name to last-used time; an absent entry or a value of zero or less is
     * reported as unknown (null).
     */
    public final Object lastUsedByPackage;

    public PackageAnalysisBuilder(AnalysisReportRepository analysisReportRepository, AppInfo appInfo, Map map, boolean z, PowerManager powerManager, Continuation continuation) {
        super(2, continuation);
        this.repository = analysisReportRepository;
        this.appInfo = appInfo;
        this.lastUsedByPackage = map;
        this.querySizes = z;
        this.powerManager = powerManager;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PackageAnalysisBuilder(this.repository, this.appInfo, (Map) this.lastUsedByPackage, this.querySizes, this.powerManager, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((PackageAnalysisBuilder) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PackageManager packageManager = this.repository.packageManager;
        AppInfo appInfo = this.appInfo;
        String str = appInfo.packName;
        // Sizes are queried only when requested and on API 26 or later. Otherwise both size fields
        // stay null.
        Triple sizes = (!this.querySizes || Build.VERSION.SDK_INT < 26) ? null : UsageStatsHelper.getAppSizes(this.repository.context, str);
        PackageInfo packageInfo = null;
        try {
            // Any lookup failure, for example a package removed in the meantime, leaves
            // packageInfo null, and every field below falls back.
            packageInfo = Build.VERSION.SDK_INT >= 33 ? packageManager.getPackageInfo(str, PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS)) : packageManager.getPackageInfo(str, PackageManager.GET_PERMISSIONS);
        } catch (Exception unused) {
        }
        Long l = appInfo.firstInstallTime;
        // The last-update time is lastUpdateTime when the lookup succeeded, otherwise the
        // AppInfo's install time, otherwise 0.
        long j = packageInfo != null ? packageInfo.lastUpdateTime : l != null ? l.longValue() : 0L;
        String[] requestedPermissions;
        List list = (packageInfo != null && (requestedPermissions = packageInfo.requestedPermissions) != null) ? ArraysKt.toList(requestedPermissions) : null;
        if (list == null) {
            list = EmptyList.INSTANCE;
        }
        // The flags array lines up with requestedPermissions by index.
        int[] iArr = packageInfo != null ? packageInfo.requestedPermissionsFlags : null;
        Iterable indices = CollectionsKt.getIndices(list);
        int i = 0;
        // Counts dangerous permissions whose matching flag has REQUESTED_PERMISSION_GRANTED set. A
        // null flags array or an index past its end counts nothing. For example, two listed
        // dangerous permissions with only one granted bit give 1. The count throws if it ever
        // wraps negative.
        if (!(indices instanceof Collection) || !((Collection) indices).isEmpty()) {
            Iterator iterator = indices.iterator();
            while (iterator.hasNext()) {
                int index = ((IntIterator) iterator).nextInt();
                if (DangerousPermissions.PERMISSIONS.contains(list.get(index)) && iArr != null) {
                    Integer orNull = ArraysKt.getOrNull(iArr, index);
                    if (orNull != null && (orNull.intValue() & PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0 && (i = i + 1) < 0) {
                        throw new ArithmeticException("Count overflow has happened.");
                    }
                }
            }
        }
        PowerManager powerManager = this.powerManager;
        boolean z = false;
        boolean z2;
        // With no PowerManager, or if the query throws, the app is reported as not exempt.
        if (powerManager != null) {
            try {
                z2 = powerManager.isIgnoringBatteryOptimizations(str);
            } catch (Exception e) {
                z2 = false;
            }
        } else {
            z2 = false;
        }
        String str2 = appInfo.appName;
        // The display name is appName unless it is null or blank; otherwise the package name is
        // used.
        if (str2 != null && !StringsKt.isBlank(str2)) {
            z = true;
        }
        String str3 = str;
        if (z) {
            str3 = str2;
        }
        // Total bytes is the sum of all three size values. Cache bytes is the third value alone.
        Long totalBytes = sizes != null ? Boxing.boxLong(((Number) sizes.getThird()).longValue() + ((Number) sizes.getSecond()).longValue() + ((Number) sizes.getFirst()).longValue()) : null;
        Long cacheBytes = sizes != null ? (Long) sizes.getThird() : null;
        Long mapValue = (Long) ((Map) this.lastUsedByPackage).get(str);
        if (mapValue == null || mapValue.longValue() <= 0L) {
            mapValue = null;
        }
        // The install time prefers the PackageInfo value over the AppInfo one, and a value of zero
        // or less becomes null; the last-update fallback above already used the AppInfo value.
        if (packageInfo != null) {
            l = Long.valueOf(packageInfo.firstInstallTime);
        }
        if (l == null || l.longValue() <= 0L) {
            l = null;
        }
        boolean hasForegroundService = false;
        // The plain FOREGROUND_SERVICE permission or any typed variant with the
        // FOREGROUND_SERVICE_ prefix sets the flag; the match is case-sensitive.
        for (Object permission : list) {
            String s = (String) permission;
            if (Intrinsics.areEqual(s, "android.permission.FOREGROUND_SERVICE") || StringsKt.startsWith(s, "android.permission.FOREGROUND_SERVICE_", false)) {
                hasForegroundService = true;
                break;
            }
        }
        ApplicationInfo applicationInfo;
        // A missing PackageInfo or ApplicationInfo counts as enabled.
        boolean enabled = packageInfo == null || (applicationInfo = packageInfo.applicationInfo) == null || applicationInfo.enabled;
        // An app counts as a system app only when AppInfo.type is exactly "SYSTEM".
        return new AppScan(str, str3, Intrinsics.areEqual(appInfo.type, "SYSTEM"), appInfo.targetSdk, totalBytes, cacheBytes, mapValue, j, l, i, z2, list.contains("android.permission.RECEIVE_BOOT_COMPLETED"), hasForegroundService, list.contains("android.permission.ACCESS_BACKGROUND_LOCATION"), enabled, PackageManagerCompat.getInstallerPackageName(packageManager, str));
    }

}
