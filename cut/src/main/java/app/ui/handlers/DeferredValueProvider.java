import ads.AdCache;
import ads.AdMetadata;
import ads.CancelSignal;
import ads.ClientSideAdUrlResult;
import ads_mobile_sdk.ao;
import ads_mobile_sdk.au2;
import ads_mobile_sdk.av0;
import ads_mobile_sdk.bn0;
import ads_mobile_sdk.c21;
import ads_mobile_sdk.dt2;
import ads_mobile_sdk.ep3;
import ads_mobile_sdk.eq2;
import ads_mobile_sdk.ev;
import ads_mobile_sdk.fw0;
import ads_mobile_sdk.hh3;
import ads_mobile_sdk.hv0;
import ads_mobile_sdk.ih1;
import ads_mobile_sdk.kh3;
import ads_mobile_sdk.ki;
import ads_mobile_sdk.ks0;
import ads_mobile_sdk.mi0;
import ads_mobile_sdk.mt0;
import ads_mobile_sdk.mv0;
import ads_mobile_sdk.ns;
import ads_mobile_sdk.ou0;
import ads_mobile_sdk.ov;
import ads_mobile_sdk.p30;
import ads_mobile_sdk.qr0;
import ads_mobile_sdk.rg3;
import ads_mobile_sdk.s01;
import ads_mobile_sdk.s8;
import ads_mobile_sdk.sy0;
import ads_mobile_sdk.tu0;
import ads_mobile_sdk.u11;
import ads_mobile_sdk.uq;
import ads_mobile_sdk.uw0;
import ads_mobile_sdk.ux2;
import ads_mobile_sdk.wh0;
import ads_mobile_sdk.ws;
import ads_mobile_sdk.xh3;
import ads_mobile_sdk.xt;
import ads_mobile_sdk.yq3;
import android.content.Context;
import android.os.Bundle;
import androidx.lifecycle.h0_2;
import collections.CollectionUtils;
import com.google.android.play.core.hsdp.service.HsdpDeepLinkServiceFactory;
import compat.CertificateSource;
import core.AdInitializer;
import coroutine.ContextHolder;
import coroutine.SingleProcessStore;
import deeplink.DeepLinkService;
import errors.SdkException;
import files.FileUtils;
import helper.AppScanner;
import app.inspector.AppChangeLogDao;
import internal.Intrinsics;
import java.io.File;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.CancellationException;
import prefs.PathSupplier;
import provider.ProviderHolder;
import runtime.Unit;
import sessionconfig.InstallSource;
import signals.SignalPayload;
import store.StoreProvider;
import tls.CertificateHolder;
                case 4:
                    CertificateSource delegating = ((CertificateHolder) this.target).certificates;
                    // Fails immediately if the holder was built without a certificate source.
                    Intrinsics.checkNotNull(delegating);
                    Iterable<Certificate> iterable = (Iterable) delegating.get();
                    // The list is presized from the source. Each entry is cast to X509Certificate,
                    // so a non-X.509 certificate throws ClassCastException.
                    ArrayList arrayList = new ArrayList(CollectionUtils.collectionSize(iterable));
                    for (Certificate certificate : iterable) {
                        arrayList.add((X509Certificate) certificate);
                    }
                    return arrayList;
                case 7:
                    return (h0_2) ((StoreProvider) this.target).invoke();
                case 8:
                    return new InstallSource((ContextHolder) this.target);
                case 9:
                    c21 flagsProvider = (c21) this.target;
                    AppChangeLogDao overrides = flagsProvider.d.a();
                    boolean useCronet = true;
                    // A "force_use_cronet" override in the extra bundle wins. Otherwise the remote
                    // flag decides, and it defaults to false. For example, no override and an
                    // unset flag give false.
                    if (overrides == null || !((Bundle) overrides.extra).getBoolean("force_use_cronet")) {
                        ov cronetFlags = flagsProvider.a;
                        cronetFlags.getClass();
                        if (!(Boolean) cronetFlags.a("gads:use_cronet_for_http_client:enabled", Boolean.FALSE, ao.a$7)) {
                            useCronet = false;
                        }
                    }
                    return useCronet;
                case 10:
                    ep3 configHolder = (ep3) this.target;
                    ov startupFlags = configHolder.e;
                    startupFlags.getClass();
                    Boolean enabled = (Boolean) startupFlags.a("gads:startup_webview_during_initialization:enabled", Boolean.FALSE, ao.a$7);
                    enabled.getClass();
                    return enabled;
                case 11:
                    p30 state = (p30) this.target;
                    ov flags = state.b_3;
                    // Without a device tier manager, only the fallback flag decides. It is true
                    // when flags is null or the flag is unset.
                    if (state.g == null) {
                        return Boolean.valueOf(flags != null ? ((Boolean) flags.a("gads:use_cronet_fallback_provider_for_offline_client:enabled", Boolean.TRUE, ao.a$7)).booleanValue() : true);
                    }
                    mi0 deviceTierManager = state.g;
                    // The manager is initialized before its tier is read, unless the flag turns
                    // that off.
                    if (flags == null || ((Boolean) flags.a("gads:initialize_device_tier_manager_in_cronet_provider:enabled", Boolean.TRUE, ao.a$7)).booleanValue()) {
                        deviceTierManager.b();
                    }
                    // Lower tier numbers fall back. For example, with a threshold of 3, tier 2 or
                    // 3 gives true and tier 4 gives false.
                    int intValue = flags != null ? ((Number) flags.a("gads:cronet_fallback_device_memory_threshold", Integer.valueOf(qr0.B), ao.a$15)).intValue() : qr0.B;
                    return Boolean.valueOf(((wh0) deviceTierManager.b.get()).getNumber() <= intValue);
                case 12:
                    return "CSRB buildClientSideAdUrlResult: " + ((ClientSideAdUrlResult) this.target);
                case 13:
                    Context context = ((ki) this.target).a;
                    return new AdInitializer(context, 1);
                case 14:
                    sy0 webViewContainer = ((ks0) this.target).G;
                    if (webViewContainer != null) {
                        return webViewContainer.a;
                    }
                    // An unset container is reported by its field name instead of being returned
                    // as null.
                    Intrinsics.k("gmaWebViewContainer");
                    throw null;
                case 15:
                    return "CSRB buildSdkCoreAdUrlResult: " + ((uq) this.target);
                case 16:
                    DeepLinkService create = HsdpDeepLinkServiceFactory.create(((s01) this.target).a);
                    Intrinsics.d(create, "create(...)");
                    return create;
                case 17:
                    ((mt0) this.target).a(ev.CLOSE_BUTTON);
                    return Unit.INSTANCE;
                case 18:
                    AppChangeLogDao appChangeLogDao = (AppChangeLogDao) this.target;
                    return "variations header: " + ((ns) appChangeLogDao.holder) + ", " + ((xt) appChangeLogDao.extra);
                case 19:
                    return "Call to initialize WorkManager failed: " + ((Exception) this.target);
                case 20:
                    return "Creating Thread with priority offset " + ((Integer) this.target);
                case 21:
                    u11 signalState = (u11) this.target;
                    c21 provider = signalState.a;
                    AdCache adCache;
                    // The e flag chooses the primary cache over the fallback. Both must be
                    // present, or checkNotNull throws.
                    if ((Boolean) provider.e.getValue()) {
                        Object primary = provider.c.get();
                        Intrinsics.checkNotNull(primary);
                        adCache = (AdCache) primary;
                    } else {
                        Object fallback = provider.b.get();
                        Intrinsics.checkNotNull(fallback);
                        adCache = (AdCache) fallback;
                    }
                    // Metadata is added before the response signal. Each one is added only when it
                    // is non-null.
                    AdMetadata adMetadata = signalState.c;
                    if (adMetadata != null) {
                        adCache.add(adMetadata);
                    }
                    ws responseSignal = signalState.b;
                    if (responseSignal != null) {
                        adCache.add(responseSignal);
                    }
                    return adCache;
                case 22:
                    SignalPayload signalPayload = ((au2) this.target).t;
                    if (signalPayload != null) {
                        return "Ad Request Signals: " + signalPayload;
                    }
                    Intrinsics.k("signalJson");
                    throw null;
                case 23:
                    ov flags2 = ((yq3) this.target).c;
                    flags2.getClass();
                    Boolean enabled2 = (Boolean) flags2.a("gads:use_gma_profile:enabled", Boolean.FALSE, ao.a$7);
                    enabled2.getClass();
                    return enabled2;
                case 24:
                    bn0 adUrlRequest = (bn0) this.target;
                    ux2 trackerFactory = adUrlRequest.c;
                    fw0 cuiName = fw0.CUI_NAME_INIT_FIREBASE_ANALYTICS;
                    EmptyList emptyList = EmptyList.INSTANCE;
                    kh3 taskConfig = new kh3(new eq2(), new ih1(), new dt2(), new s8());
                    // With no current session, a new tracking session is created and closed here.
                    // Otherwise a child session is opened from hh3. Both paths run the same
                    // lookup.
                    rg3 currentSession = hh3.b().a;
                    Object obj = null;
                    ao flagType = ao.a$7;
                    if (currentSession == null) {
                        rg3 create2 = ux2.a(trackerFactory, cuiName, emptyList, taskConfig);
                        try {
                            try {
                                ov flags3 = adUrlRequest.d;
                                flags3.getClass();
                                if (((Boolean) flags3.a("gads:firebase_analytics_integration:enabled", Boolean.TRUE, flagType)).booleanValue()) {
                                    // The class named by N() is looked up by reflection and its
                                    // static getInstance(Context) is called. The flag defaults to
                                    // true.
                                    obj = Class.forName(adUrlRequest.d.N()).getMethod("getInstance", Context.class).invoke(null, adUrlRequest.a);
                                }
                            } catch (Exception e) {
                                // Any lookup failure is only logged. obj stays null, so the case
                                // returns null.
                                xh3.a("Exception while getting Firebase Analytics SDK instance", e, 4);
                            }
                            // Only an av0 result is registered. Any other object is returned
                            // without registration.
                            av0 analyticsListener = obj instanceof av0 ? (av0) obj : null;
                            if (analyticsListener != null) {
                                xh3.a(analyticsListener, false);
                            }
                        } catch (Throwable th) {
                            // the session is closed with the thrown error attached
                            try {
                                // b records the error first. CancelSignal is rethrown as-is before
                                // a is called. Everything else is recorded through a and then
                                // mapped: SdkException to uw0, CancellationException to ou0, mv0
                                // unchanged, and anything else wrapped in tu0.
                                create2.b(th);
                                if (th instanceof CancelSignal) {
                                    throw th;
                                }
                                create2.a(th);
                                if (th instanceof SdkException) {
                                    throw new uw0((SdkException) th);
                                }
                                if (th instanceof CancellationException) {
                                    throw new ou0((CancellationException) th);
                                }
                                if (th instanceof mv0) {
                                    throw th;
                                }
                                throw new tu0(th);
                            } catch (Throwable th3) {
                                // The session is closed with the final throwable attached before
                                // it propagates, so no path leaves it open.
                                AppScanner.closeFinally(create2, th3);
                                throw th3;
                            }
                        }
                        // On the normal path the session must be closed here, because only the
                        // error path closes it through closeFinally.
                        create2.close();
                        return obj;
                    }
                    rg3 create3 = hh3.a(cuiName, emptyList, true);
                    try {
                        try {
                            ov flags4 = adUrlRequest.d;
                            flags4.getClass();
                            if (((Boolean) flags4.a("gads:firebase_analytics_integration:enabled", Boolean.TRUE, flagType)).booleanValue()) {
                                obj = Class.forName(adUrlRequest.d.N()).getMethod("getInstance", Context.class).invoke(null, adUrlRequest.a);
                            }
                        } catch (Exception e2) {
                            xh3.a("Exception while getting Firebase Analytics SDK instance", e2, 4);
                        }
                        av0 analyticsListener2 = obj instanceof av0 ? (av0) obj : null;
                        if (analyticsListener2 != null) {
                            xh3.a(analyticsListener2, false);
                        }
                    } catch (Throwable th2) {
                        try {
                            // Same error mapping as the new-session branch above, applied to the
                            // child session.
                            create3.b(th2);
                            if (th2 instanceof CancelSignal) {
                                throw th2;
                            }
                            create3.a(th2);
                            if (th2 instanceof SdkException) {
                                throw new uw0((SdkException) th2);
                            }
                            if (th2 instanceof CancellationException) {
                                throw new ou0((CancellationException) th2);
                            }
                            if (th2 instanceof mv0) {
                                throw th2;
                            }
                            throw new tu0(th2);
                        } catch (Throwable th4) {
                            AppScanner.closeFinally(create3, th4);
                            throw th4;
                        }
                    }
                    create3.close();
                    return obj;
                case 25:
                    return "Pre break glass URL result: " + ((hv0) this.target).b;
                case 27:
                    SingleProcessStore singleProcessStore = (SingleProcessStore) this.target;
                    File file = (File) ((Function0) singleProcessStore.fileProducer).invoke();
                    // The absolute path is the key that detects two stores on one file.
                    String absolutePath = file.getAbsolutePath();
                    Object obj3 = SingleProcessStore.LOCK;
                    // The check and the insert share the class-wide LOCK. Without it, two stores
                    // racing on the same path could both pass the contains test.
                    synchronized (obj3) {
                        Set set2 = SingleProcessStore.activePaths;
                        if (set2.contains(absolutePath)) {
                            throw new IllegalStateException("There are multiple DataStores active for the same file: " + file + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).");
                        }
                        Intrinsics.d(absolutePath, "it");
                        set2.add(absolutePath);
                    }
                    return file;
                case 28:
                    PathSupplier pathSupplier = (PathSupplier) this.target;
                    File file2 = (File) pathSupplier.invoke();
                    // The extension must be exactly "preferences_pb". For example,
                    // "user.preferences_pb" passes and "user.pb" throws IllegalStateException.
                    if (FileUtils.getExtension(file2).equals("preferences_pb")) {
                        return file2;
                    }
                    throw new IllegalStateException(("File extension for file: " + file2 + " does not match required extension for Preferences file: preferences_pb").toString());
                    return ((ProviderHolder) this.target).getProvider();
            }
        }
    }
    }
    }
}
