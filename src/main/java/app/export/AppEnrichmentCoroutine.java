/*
 * Turns each scanned AppInfo into an ExportableApp and adds, per app, only the extra data that the
 * chosen export fields need. invokeSuspend first derives three switches from the field set and the
 * usage-access check: package inspection through PackageManager, total storage size, and last-used
 * time. The last-used map and the PowerManager are fetched once, before the loop. Each app starts
 * from a base record built from its AppInfo, and that record is replaced by copies as each enabled
 * step adds values. The result holds one record per input app, in input order.
 */
package app.export;

import app.util.PackageManagerCompat;
import com.teldavo.appinspector.R;
import app.events.EventLogger;
import app.export2.AppField;
import app.export2.ExportableApp;
import app.usage.UsageStatsHelper;

import org.koin.core.context.GlobalContext;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.PowerManager;

import com.teldavo.appinspector.domain.AppInfo;
import com.teldavo.appinspector.ui.applist.fragment.AppListFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

/**
 * invokeSuspend never suspends: it does all of its work in one pass and returns the finished list.
 */
public final class AppEnrichmentCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final AppListFragment fragment;

    public final List apps;

    public final List filters;

    public AppEnrichmentCoroutine(AppListFragment fragment, List apps, List filters, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.apps = apps;
        this.filters = filters;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new AppEnrichmentCoroutine(this.fragment, this.apps, this.filters, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invocation builds a fresh instance through create, which reuses the captured
        // fragment, apps and filters with the new completion, then runs the body with Unit as the
        // resumed value.
        return ((AppEnrichmentCoroutine) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure instead of a value.
        ResultKt.throwOnFailure(result);
        // requireContext throws if the fragment is no longer attached, so this body must run while
        // the fragment still has a context.
        Context requireContext = this.fragment.requireContext();
        Set activeFields = CollectionsKt.toSet(this.filters);
        List scannedApps = this.apps;
        PackageManager pm = requireContext.getPackageManager();
        boolean needsPackageInspection = false;
        // An empty field set skips the scan and leaves package inspection off. Otherwise the first
        // field found in PACKAGE_FIELDS turns it on and ends the scan.
        if (!(activeFields instanceof Collection) || !((Collection) activeFields).isEmpty()) {
            Iterator it = activeFields.iterator();
            while (it.hasNext()) {
                AppField field = (AppField) it.next();
                if (AppField.PACKAGE_FIELDS.contains(field)) {
                    needsPackageInspection = true;
                    break;
                }
            }
        }
        boolean usagePermission = UsageStatsHelper.hasUsageAccess(requireContext);
        // Size needs the SIZE field, usage access and API level 26 or higher. Last-used time needs
        // the LAST_USED field and usage access only.
        boolean needsSize = activeFields.contains(AppField.SIZE) && usagePermission && Build.VERSION.SDK_INT >= 26;
        boolean needsLastUsed = activeFields.contains(AppField.LAST_USED) && usagePermission;
        Map lastUsedMap = MapsKt.emptyMap();
        if (needsLastUsed) {
            Object lastUsedResult;
            try {
                lastUsedResult = UsageStatsHelper.queryLastUsed(requireContext);
            } catch (Throwable e) {
                lastUsedResult = ResultKt.createFailure(e);
            }
            // a failed query keeps the empty map
            if (!(lastUsedResult instanceof kotlin.Result.Failure)) {
                lastUsedMap = (Map) lastUsedResult;
            }
        }
        Object systemService;
        PowerManager pwm;
        // The PowerManager is looked up only when package inspection runs, since only that step
        // checks battery-optimisation exemption. A missing or unexpected service leaves it null.
        if (needsPackageInspection && (systemService = requireContext.getSystemService("power")) instanceof PowerManager) {
            pwm = (PowerManager) systemService;
        } else {
            pwm = null;
        }
        // The list is sized from the input count, falling back to 10 if the input is not a
        // Collection.
        ArrayList collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(scannedApps, 10));
        for (Object element : scannedApps) {
            AppInfo app = (AppInfo) element;
            String packageName = app.packName;
            List permissions = CollectionsKt.emptyList();
            // Base record built from the AppInfo fields. System status is true only when the type
            // equals SYSTEM, the enrichment fields start as null, and both list fields start as
            // the empty list.
            ExportableApp enriched = new ExportableApp(app.appName, packageName, app.versionName, app.versionCode, app.targetSdk, app.minSdkVersion, Intrinsics.areEqual(app.type, "SYSTEM"), app.firstInstallTime, app.dataDir, app.sourceDir, null, null, null, null, permissions, null, null, null, null, null, permissions, null, null, null);
            if (needsPackageInspection) {
                Intrinsics.checkNotNull(pm);
                try {
                    // 4103 = GET_PERMISSIONS | GET_SERVICES | GET_RECEIVERS | GET_ACTIVITIES
                    PackageInfo pi = PackageManagerCompat.getPackageInfo(pm, packageName, 4103);
                    ApplicationInfo ai = pi.applicationInfo;
                    List flagsBuilder = new ArrayList();
                    // With no ApplicationInfo the flag list stays empty, and the later values fall
                    // back to their defaults.
                    if (ai != null) {
                        // FLAG_SYSTEM and FLAG_DEBUGGABLE each add a single label.
                        if ((ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                            flagsBuilder.add(requireContext.getString(R.string.flag_system));
                        }
                        if ((ai.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                            flagsBuilder.add(requireContext.getString(R.string.flag_debuggable));
                        }
                    }
                    List flags = flagsBuilder;
                    String[] requestedPermissions = pi.requestedPermissions;
                    if (requestedPermissions != null) {
                        ArrayList shortNames = new ArrayList<>(requestedPermissions.length);
                        for (String permission : requestedPermissions) {
                            Intrinsics.checkNotNull(permission);
                            // Keeps the part after the last dot, so android.permission.CAMERA
                            // becomes CAMERA, and a name without a dot is kept whole. The short
                            // names are then sorted. With no requested permissions, the empty list
                            // from the base record stays.
                            shortNames.add(StringsKt.substringAfterLast(permission, '.', permission));
                        }
                        permissions = CollectionsKt.sorted(shortNames);
                    }
                    String enrichedPackage = enriched.packageName;
                    boolean isExempt;
                    // Exemption defaults to false when there is no PowerManager or when the query
                    // throws.
                    if (pwm != null) {
                        try {
                            isExempt = pwm.isIgnoringBatteryOptimizations(enrichedPackage);
                        } catch (Exception e) {
                            isExempt = false;
                        }
                    } else {
                        isExempt = false;
                    }
                    Long lastUpdate = pi.lastUpdateTime;
                    String installerPackage = PackageManagerCompat.getInstallerPackageName(pm, enrichedPackage);
                    String signatureSha256 = PackageManagerCompat.getSignatureSha256(pm, enrichedPackage);
                    Integer uid = ai != null ? Integer.valueOf(ai.uid) : null;
                    // With no ApplicationInfo, uid is null, enabled is taken as true and split
                    // detection is false. Null component arrays count as 0.
                    Boolean isEnabled = ai != null ? ai.enabled : true;
                    ActivityInfo[] activities = pi.activities;
                    Integer activityCount = activities != null ? activities.length : 0;
                    ServiceInfo[] services = pi.services;
                    Integer serviceCount = services != null ? services.length : 0;
                    ActivityInfo[] receivers = pi.receivers;
                    Integer receiverCount = receivers != null ? receivers.length : 0;
                    // True only when at least one split source directory is listed.
                    boolean hasSplits = ai != null && ai.splitSourceDirs != null && ai.splitSourceDirs.length != 0;
                    // bits set in the mask keep the current values
                    enriched = ExportableApp.copy$default(enriched, lastUpdate, installerPackage, signatureSha256, uid, flags, isEnabled, activityCount, serviceCount, receiverCount, hasSplits, permissions, isExempt, null, null, 12583935);
                } catch (Exception e) {
                    // Any exception while inspecting an app keeps that app's base record, logs
                    // export_enrich_failed, and lets the loop continue. If Koin has not been
                    // started, the IllegalStateException escapes this catch and ends the whole
                    // coroutine.
                    Object koinApplication = GlobalContext.INSTANCE.getOrNull();
                    if (koinApplication == null) {
                        throw new IllegalStateException("KoinApplication has not been started");
                    }
                    EventLogger.logErrorWithDefaults((EventLogger) GlobalContext.INSTANCE.get().get(Reflection.getOrCreateKotlinClass(EventLogger.class), null, null), "export_enrich_failed", e, null, null, 12);
                }
            }
            if (needsSize) {
                kotlin.Triple sizes = UsageStatsHelper.getAppSizes(requireContext, packageName);
                Long totalBytes;
                if (sizes != null) {
                    // Total bytes is the sum of the three size parts, for example 10 + 5 + 2 = 17.
                    // When no sizes come back, the value stays null.
                    long appBytes = ((Number) sizes.getFirst()).longValue();
                    long withData = ((Number) sizes.getSecond()).longValue() + appBytes;
                    totalBytes = ((Number) sizes.getThird()).longValue() + withData;
                } else {
                    totalBytes = null;
                }
                enriched = ExportableApp.copy$default(enriched, null, null, null, null, null, null, null, null, null, null, null, null, totalBytes, null, 12582911);
            }
            if (needsLastUsed) {
                Long lastUsed = (Long) lastUsedMap.get(packageName);
                // An app absent from the last-used map, including every app when the query failed,
                // gets 0.
                enriched = ExportableApp.copy$default(enriched, null, null, null, null, null, null, null, null, null, null, null, null, null, lastUsed != null ? lastUsed.longValue() : 0L, 8388607);
            }
            collection.add(enriched);
        }
        // Returned directly as the coroutine's result, since the body never suspends.
        return collection;
    }
}
