/*
 * Sets up the ads component once an Activity or Service context is given. It first checks that the
 * application context is an Application. Once per process, it starts a single-thread worker and
 * launches a coroutine on it. It then builds or reuses one shared component under a lock and hands
 * it the DAO and the request config. Finally it blocks the calling thread on the startup task that
 * reports to the listener.
 */
package app.ads;

import app.base.SdkComponent;
import app.config.RequestConfig;
import app.coroutines.CoroutineHelpers;
import app.coroutines.ExecutorDispatcher;
import app.executors.ExecutorWrapper;
import app.factory.ComponentFactory;
import app.listeners.InitListener;
import app.reflect.PropertyRef;
import app.time.TimeSpan;
import app.time.TimeSpanUnit;

import ads_mobile_sdk.cf1;
import ads_mobile_sdk.cu2;
import ads_mobile_sdk.e7_2;
import ads_mobile_sdk.i41;
import ads_mobile_sdk.nz;
import ads_mobile_sdk.qw;
import ads_mobile_sdk.rf1;
import ads_mobile_sdk.ru0;
import ads_mobile_sdk.sb0;
import ads_mobile_sdk.tf3;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.inspector.AppChangeLogDao;

import kotlin.jvm.internal.Intrinsics;

public abstract class AdsInitializer {
    public static final Object LOCK = new Object();

    public static void initialize(Context context, AppChangeLogDao appChangeLogDao, InitListener listener) {
        SdkComponent sdkComponent = SdkComponent.INSTANCE;
        sdkComponent.getClass();
        Context applicationContext = context.getApplicationContext();
        // The casts to Application further down depend on this check, so any other context type
        // fails here instead.
        if (!(applicationContext instanceof Application)) {
            throw new IllegalArgumentException("The provided application context is not an instance of Application. The Google Mobile Ads SDK should not be used from contexts like BroadcastReceivers, only Services and Activities.");
        }
        // The WebView worker is started only once per process.
        if (ru0.d.compareAndSet(false, true)) {
            int sdkMarker = qw.k;
            int timeMarker = TimeSpan.MARKER;
            tf3 threadFactory = new tf3("WebView");
            // One core and one maximum thread with an unbounded queue, so queued work runs one
            // task at a time in order. The keep-alive comes from a zero-second span.
            ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, TimeSpan.toWholeUnits(0L, TimeSpanUnit.SECONDS), TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
            ExecutorWrapper executorWrapper = new ExecutorWrapper(threadPoolExecutor);
            CoroutineHelpers.launch(CoroutineHelpers.createScope(new ExecutorDispatcher(executorWrapper)), null, null, new nz((Application) applicationContext, null, 12), 3);
        }
        e7_2 lazyHolder = ru0.b;
        ComponentFactory factory = new ComponentFactory(context, 4, (Application) applicationContext);
        Object obj;
        // The first caller to reach this block builds the component, and every later caller gets
        // that same instance. A new factory is made on each call but only invoked while the holder
        // is empty.
        synchronized (lazyHolder) {
            if (lazyHolder.a == null) {
                lazyHolder.a = factory.invoke();
            }
            obj = lazyHolder.a;
            // Reached only if the factory returned null; the throw after the call is never
            // reached.
            if (obj == null) {
                Intrinsics.throwUninitializedPropertyAccessException("backingField");
                throw null;
            }
        }
        sb0 component = (sb0) ((SdkComponent) obj);
        ((i41) component.d.get()).a = appChangeLogDao;
        cu2 cu2Instance = (cu2) component.a1.get();
        // A holder that is not a RequestConfig causes a ClassCastException here, after the DAO has
        // already been stored.
        RequestConfig config = (RequestConfig) appChangeLogDao.holder;
        cu2Instance.getClass();
        PropertyRef property = cu2.b_3[0];
        cu2Instance.a.setValue(cu2Instance, property, config);
        rf1 rf = (rf1) component.T2.get();
        rf.getClass();
        // The caller stays blocked until this task, which is given the listener, completes.
        CoroutineHelpers.runBlocking(new cf1(rf, listener, null, 1));
        // Empty block: only acquires and releases the lock.
        synchronized (LOCK) {
        }
    }
}
