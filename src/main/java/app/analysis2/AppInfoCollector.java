/*
 * Coroutine body that walks a list of ApplicationInfo, keeps the apps that match the requested
 * category and starts one async AppInfoLoader for each kept app in its own scope. Each Deferred is
 * appended to a list the caller supplies. It never awaits, so the caller must await those
 * deferreds to get the AppInfo results. create stores the scope that invokeSuspend later launches
 * into.
 */
package app.analysis2;

import app.imageview.AppUtils;
import app.list.AppCategory;
import kotlin.NoWhenBranchMatchedException;
import android.content.pm.ApplicationInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;

public final class AppInfoCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create from the receiver argument, and cast to CoroutineScope in invokeSuspend, so
     * create must run first.
     */
    public Object scope;
    public final List applications;
    public final AppCategory category;
    /**
     * Owned by the caller and filled here; it is the only output of this body.
     */
    public final ArrayList deferreds;
    public final AppsRepository repository;

    public AppInfoCollector(List list, AppCategory appCategory, ArrayList arrayList, AppsRepository appsRepository, Continuation continuation) {
        super(2, continuation);
        this.applications = list;
        this.category = appCategory;
        this.deferreds = arrayList;
        this.repository = appsRepository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AppInfoCollector appInfoCollector = new AppInfoCollector(this.applications, this.category, this.deferreds, this.repository, continuation);
        appInfoCollector.scope = obj;
        return appInfoCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance and runs its body at once; the body never suspends, so it
        // finishes here and Unit is returned.
        AppInfoCollector appInfoCollector = (AppInfoCollector) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        appInfoCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // The list must hold ApplicationInfo elements; anything else fails with a
        // ClassCastException at this cast.
        for (ApplicationInfo applicationInfo : (List<ApplicationInfo>) this.applications) {
            AppCategory appCategory = this.category;
            int ordinal = appCategory.ordinal();
            // ordinal 0 keeps only non-system apps, 1 only system apps, 2 every app
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        // An ordinal above 2 is an enum constant this code does not handle, and it
                        // fails instead of being silently skipped.
                        throw new NoWhenBranchMatchedException();
                    }
                } else if (!AppUtils.isSystemApp(applicationInfo)) {
                    continue;
                }
            } else if (AppUtils.isSystemApp(applicationInfo)) {
                continue;
            }
            // DEFAULT start schedules each loader at once, so loads may run at the same time; the
            // deferreds stay in the same order as the kept apps.
            Deferred deferred = BuildersKt.async(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppInfoLoader(this.repository, applicationInfo, null));
            this.deferreds.add(deferred);
        }
        return Unit.INSTANCE;
    }

}
