/*
 * Coroutine body that turns one ApplicationInfo into an AppInfo, reading the label, version data
 * and first install time through the repository's PackageManager. The body never suspends, so
 * invoke returns the AppInfo directly.
 */
package app.analysis2;

import app.util.PackageManagerCompat;
import app.imageview.AppUtils;
import app.list.AppCategory;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.teldavo.appinspector.domain.AppInfo;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AppInfoLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppsRepository repository;
    public final ApplicationInfo applicationInfo;

    public AppInfoLoader(AppsRepository appsRepository, ApplicationInfo applicationInfo, Continuation continuation) {
        super(2, continuation);
        this.repository = appsRepository;
        this.applicationInfo = applicationInfo;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AppInfoLoader(this.repository, this.applicationInfo, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((AppInfoLoader) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PackageManager packageManager = this.repository.packageManager;
        ApplicationInfo applicationInfo = this.applicationInfo;
        String string = applicationInfo.loadLabel(packageManager).toString();
        String str = applicationInfo.packageName;
        // A null package name becomes "" in the result, but the lookup below is still given the
        // original value.
        String packageName = str == null ? "" : str;
        PackageInfo l = PackageManagerCompat.getPackageInfo(packageManager, str, 0);
        String str2 = l.versionName;
        // On API 28 and later the long version code is used; below that the int versionCode is
        // widened to long.
        long j = Build.VERSION.SDK_INT >= 28 ? l.getLongVersionCode() : l.versionCode;
        // The firstInstallTime stored in the result comes from this second PackageInfo.
        PackageInfo l2 = PackageManagerCompat.getPackageInfo(packageManager, applicationInfo.packageName, 0);
        // The type is stored as the enum name, "SYSTEM" or "NON_SYSTEM"; PackageAnalysisBuilder
        // tests it against "SYSTEM".
        return new AppInfo(string, packageName, str2, j, applicationInfo.targetSdkVersion, l2.firstInstallTime, applicationInfo.minSdkVersion, applicationInfo.dataDir, applicationInfo.sourceDir, (AppUtils.isSystemApp(applicationInfo) ? AppCategory.SYSTEM : AppCategory.NON_SYSTEM).name());
    }

}
