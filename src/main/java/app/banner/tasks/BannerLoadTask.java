/*
 * Runs one of twenty-three small coroutine bodies chosen by an index, each bound to at most two
 * captured objects; most of them attach, remove or reconfigure Android views, or set fields on
 * captured objects. A caller builds a template instance with an index and its captures. invoke
 * then calls create, which copies those captures into a fresh instance and, for indices that take
 * a receiver, stores the invoke argument as target. invokeSuspend then runs the selected branch
 * once. The target and payload fields are the only state, their meaning and type change with the
 * index, and any throwable leaving a branch is rethrown unchanged.
 */
package app.banner.tasks;

import D6.A0_2;
import D6.B_2;
import D6.G_2;
import D6.s0_2;

import app.tasks.AdChoicesContainer;
import app.tasks.AdEventCallback;
import app.tasks.AdEventInfo;
import app.tasks.AdEventValue;
import app.tasks.CornerPlacement;

import app.render.BannerAdFactory;

import Z4.t_2;

import ads_mobile_sdk.ae1;
import ads_mobile_sdk.ae2;
import ads_mobile_sdk.ah3;
import ads_mobile_sdk.ao;
import ads_mobile_sdk.av0;
import ads_mobile_sdk.ax0;
import ads_mobile_sdk.b82;
import ads_mobile_sdk.bt2;
import ads_mobile_sdk.cy0;
import ads_mobile_sdk.d6_2;
import ads_mobile_sdk.eo2;
import ads_mobile_sdk.ev0;
import ads_mobile_sdk.ew1;
import ads_mobile_sdk.fv2;
import ads_mobile_sdk.fw0;
import ads_mobile_sdk.g0_2;
import ads_mobile_sdk.gp;
import ads_mobile_sdk.gp3;
import ads_mobile_sdk.h33;
import ads_mobile_sdk.h52;
import ads_mobile_sdk.hh3;
import ads_mobile_sdk.hr1;
import ads_mobile_sdk.hv0;
import ads_mobile_sdk.it1;
import ads_mobile_sdk.iw1;
import ads_mobile_sdk.j42;
import ads_mobile_sdk.k01;
import ads_mobile_sdk.mv0;
import ads_mobile_sdk.nj3;
import ads_mobile_sdk.nz;
import ads_mobile_sdk.ou0;
import ads_mobile_sdk.ov;
import ads_mobile_sdk.ph0;
import ads_mobile_sdk.q6;
import ads_mobile_sdk.qp0;
import ads_mobile_sdk.rd1;
import ads_mobile_sdk.rg3;
import ads_mobile_sdk.rh3;
import ads_mobile_sdk.ru0;
import ads_mobile_sdk.ry0;
import ads_mobile_sdk.s52;
import ads_mobile_sdk.s_2;
import ads_mobile_sdk.sb0;
import ads_mobile_sdk.t61;
import ads_mobile_sdk.td1;
import ads_mobile_sdk.tu0;
import ads_mobile_sdk.uo2;
import ads_mobile_sdk.uw0;
import ads_mobile_sdk.v82;
import ads_mobile_sdk.vd1;
import ads_mobile_sdk.we1;
import ads_mobile_sdk.wr3;
import ads_mobile_sdk.xh3;
import ads_mobile_sdk.xu0;
import ads_mobile_sdk.xv;
import ads_mobile_sdk.z2_2;
import ads_mobile_sdk.zf1;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toolbar;

import app.ads2.AdUtils;
import app.ads2.ComponentHolder;
import app.ads2.LazyProvider;
import app.ads2.NativeViewBinder;
import app.ads2.PassThroughException;
import app.ads2.PlacementSwitchMap;
import app.ads2.RenderCallback;
import app.ads2.WebViewCallback;

import app.bridge.FutureBlock;

import app.events.AdStatus;

import app.logging.LogSink;

import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.teldavo.appinspector.ui.MainActivity;

import java.io.File;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;

import k6.i_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.CoroutineScope;

/**
 * Implements Function2 and passes arity 2 to super, so each instance acts as a two-argument
 * suspend lambda called as invoke(receiver, continuation).
 */
public final class BannerLoadTask extends i_2 implements Function2 {
    /**
     * Selects the constructor shape in create and the branch in invoke and invokeSuspend. Values 0
     * to 21 have explicit branches; every other value falls to the default, which create rebuilds
     * with 22.
     */
    public final int taskIndex;
    /**
     * Not final because create assigns it after construction for indices 1, 3, 6, 8, 12, 14, 21
     * and the default, where it holds the receiver passed to invoke. For the other indices it is
     * the first captured object.
     */
    public Object target;
    /**
     * Second captured object for two-capture indices, or the only capture for receiver-taking
     * ones; create passes it unchanged into the fresh instance.
     */
    public final Object payload;

    /**
     * Used by create for indices 2, 9, 15 and 16, whose target is a ph0.
     */
    public BannerLoadTask(Continuation continuation, ph0 ph0Var, Object obj, int i) {
        super(2, continuation);
        taskIndex = i;
        target = ph0Var;
        payload = obj;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        switch (taskIndex) {
            case 0:
                return new BannerLoadTask((AdView) this.target, (LoadedBanner) this.payload, continuation, 0);
            case 1:
                BannerLoadTask bannerLoadTask = new BannerLoadTask((hr1) this.payload, continuation, 1);
                bannerLoadTask.target = obj;
                return bannerLoadTask;
            case 2:
                return new BannerLoadTask(continuation, (ph0) this.target, (AdEventInfo) this.payload, 2);
            case 3:
                BannerLoadTask bannerLoadTask2 = new BannerLoadTask((xv) this.payload, continuation, 3);
                bannerLoadTask2.target = obj;
                return bannerLoadTask2;
            case 4:
                return new BannerLoadTask((h33) this.target, (cy0) this.payload, continuation, 4);
            case 5:
                return new BannerLoadTask((cy0) this.target, (Toolbar) this.payload, continuation, 5);
            case 6:
                BannerLoadTask bannerLoadTask3 = new BannerLoadTask((j42) this.payload, continuation, 6);
                bannerLoadTask3.target = obj;
                return bannerLoadTask3;
            case 7:
                return new BannerLoadTask((iw1) this.target, (ew1) this.payload, continuation, 7);
            case 8:
                BannerLoadTask bannerLoadTask4 = new BannerLoadTask((gp3) this.payload, continuation, 8);
                bannerLoadTask4.target = obj;
                return bannerLoadTask4;
            case 9:
                return new BannerLoadTask(continuation, (ph0) this.target, (AdEventValue) this.payload, 9);
            case 10:
                return new BannerLoadTask((cy0) this.target, (k01) this.payload, continuation, 10);
            case 11:
                return new BannerLoadTask((ae2) this.target, (String) this.payload, continuation, 11);
            case 12:
                BannerLoadTask bannerLoadTask5 = new BannerLoadTask((wr3) this.payload, continuation, 12);
                bannerLoadTask5.target = obj;
                return bannerLoadTask5;
            case 13:
                return new BannerLoadTask((nj3) this.target, (Context) this.payload, continuation, 13);
            case 14:
                BannerLoadTask bannerLoadTask6 = new BannerLoadTask((BannerAdFactory) this.payload, continuation, 14);
                bannerLoadTask6.target = obj;
                return bannerLoadTask6;
            case 15:
                return new BannerLoadTask(continuation, (ph0) this.target, (String) this.payload, 15);
            case 16:
                return new BannerLoadTask(continuation, (ph0) this.target, (AdStatus) this.payload, 16);
            case 17:
                return new BannerLoadTask((uo2) this.target, (RenderCallback) this.payload, continuation, 17);
            case 18:
                return new BannerLoadTask((t_2) this.target, (it1) this.payload, continuation, 18);
            case 19:
                return new BannerLoadTask((b82) this.target, (q6) this.payload, continuation, 19);
            case 20:
                return new BannerLoadTask((ViewParent) this.target, (v82) this.payload, continuation, 20);
            case 21:
                BannerLoadTask bannerLoadTask7 = new BannerLoadTask((z2_2) this.payload, continuation, 21);
                bannerLoadTask7.target = obj;
                return bannerLoadTask7;
            default:
                // Any index other than 0 to 21 is rebuilt as 22, so the new instance also reaches
                // the default branch of invokeSuspend.
                BannerLoadTask bannerLoadTask8 = new BannerLoadTask((WebViewCallback) this.payload, continuation, 22);
                bannerLoadTask8.target = obj;
                return bannerLoadTask8;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.taskIndex) {
            case 0:
                return ((BannerLoadTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((BannerLoadTask) create((Continuation) obj2, (cy0) obj)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((BannerLoadTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((BannerLoadTask) create((Continuation) obj2, (cy0) obj)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((BannerLoadTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((BannerLoadTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((BannerLoadTask) create((Continuation) obj2, (SQLiteDatabase) obj)).invokeSuspend(Unit.INSTANCE);
            case 7:
                return ((BannerLoadTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 8:
                return ((BannerLoadTask) create((Continuation) obj2, (cy0) obj)).invokeSuspend(Unit.INSTANCE);
            case 9:
                return ((BannerLoadTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 10:
                return ((BannerLoadTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 11:
                return ((BannerLoadTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 12:
                return ((BannerLoadTask) create((Continuation) obj2, (cy0) obj)).invokeSuspend(Unit.INSTANCE);
            case 13:
                return ((BannerLoadTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 14:
                return ((BannerLoadTask) create((Continuation) obj2, (td1) obj)).invokeSuspend(Unit.INSTANCE);
            case 15:
                return ((BannerLoadTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 16:
                return ((BannerLoadTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 17:
                return ((BannerLoadTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 18:
                return ((BannerLoadTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 19:
                return ((BannerLoadTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 20:
                return ((BannerLoadTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 21:
                return ((BannerLoadTask) create((Continuation) obj2, (cy0) obj)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((BannerLoadTask) create((Continuation) obj2, (cy0) obj)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            switch (this.taskIndex) {
                // Attaches a loaded banner to the AdView target. It clears old children, stores
                // the banner in a, sets b_3 from the banner's td1, calls b(), and only after that
                // adds the banner's own view as the single child.
                case 0:
                    ResultKt.throwOnFailure(obj);
                    int i = AdView.d;
                    AdView adView = (AdView) this.target;
                    Context context = adView.getContext();
                    // Only an Activity context gets the s_2.CREATED notification below; any other
                    // Context skips it.
                    Activity activity = context instanceof Activity ? (Activity) context : null;
                    adView.removeAllViews();
                    LoadedBanner loadedBanner = (LoadedBanner) this.payload;
                    adView.a = loadedBanner;
                    bt2 presentedAd = (bt2) loadedBanner;
                    adView.b_3 = ((td1) presentedAd.e.t.a("The backing field has not yet been initialized.")).l();
                    adView.b();
                    if (activity != null) {
                        ComponentHolder.instance.getClass();
                        ((g0_2) ((sb0) ru0.a()).E.get()).a(activity, s_2.CREATED);
                    }
                    // Android throws IllegalStateException when a view that still has a parent is
                    // added. A banner view held by an earlier ViewGroup is therefore logged with
                    // its response source and detached first. A parent that is not a ViewGroup is
                    // left as is.
                    View nativeAdView = presentedAd.c;
                    ViewParent parent = nativeAdView.getParent();
                    if (parent instanceof ViewGroup) {
                        String source = ((ov) loadedBanner).a().getResponseInfo().b();
                        LogSink logSink = xu0.a;
                        xu0.c("Banner view provided from " + source + " already has a parent view. Removing its old parent.", null);
                        ((ViewGroup) parent).removeView(nativeAdView);
                    }
                    adView.addView(nativeAdView);
                    return Unit.INSTANCE;
                // Stores the hr1 payload in field q of the object returned by b() on the cy0
                // receiver. Index 12 does the same for field r, and index 8 sets q on the cy0
                // itself.
                case 1:
                    ResultKt.throwOnFailure(obj);
                    ((cy0) this.target).b().q = (hr1) this.payload;
                    return Unit.INSTANCE;
                case 2:
                    ResultKt.throwOnFailure(obj);
                    AdEventCallback callback = ((ph0) this.target).a();
                    if (callback != null) {
                        callback.c((AdEventInfo) this.payload);
                    }
                    return Unit.INSTANCE;
                // Copies the boolean u of the xv payload into the delegated property ry0.w[3]
                // through the o delegate. Index 21 writes the z2_2 payload through p with ry0.w[4]
                // in the same way.
                case 3:
                    ResultKt.throwOnFailure(obj);
                    ry0 webViewState = ((cy0) this.target).b();
                    boolean flag = ((xv) this.payload).u;
                    KProperty property3 = ry0.w[3];
                    Boolean valueOf = Boolean.valueOf(flag);
                    webViewState.o.setValue(webViewState, property3, valueOf);
                    return Unit.INSTANCE;
                case 4:
                    // The flag is set before the view becomes visible; the
                    // previous flag value is ignored.
                    ResultKt.throwOnFailure(obj);
                    ((h33) this.target).c.h.getAndSet(true);
                    ((cy0) this.payload).setVisibility(View.VISIBLE);
                    return Unit.INSTANCE;
                // Copies the cy0 target's URL into the Toolbar subtitle. When the URL is null the
                // subtitle is left unchanged and the branch returns null instead of Unit.
                case 5:
                    ResultKt.throwOnFailure(obj);
                    String url = ((cy0) this.target).getUrl();
                    Unit subtitleSet;
                    if (url != null) {
                        ((Toolbar) this.payload).setSubtitle(url);
                        subtitleSet = Unit.INSTANCE;
                    } else {
                        subtitleSet = null;
                    }
                    return subtitleSet;
                // Passes the SQLiteDatabase receiver, stored as target by create, to j42.a
                // together with the j42 payload.
                case 6:
                    ResultKt.throwOnFailure(obj);
                    SQLiteDatabase database = (SQLiteDatabase) this.target;
                    j42.a((j42) this.payload, database);
                    return Unit.INSTANCE;
                // Places the ad-choices icon for the ew1 payload, then fills the view registered
                // as "3010". The icon comes from it1.t when set, and otherwise is built from
                // it1.h. All icon steps are skipped when ew1.c() has no view to supply a Context.
                case 7:
                    ResultKt.throwOnFailure(obj);
                    iw1 iw1Var = (iw1) this.target;
                    t_2 attributionSource = iw1Var.h;
                    t_2 attribution;
                    if (attributionSource != null) {
                        // A missing or unreadable "attribution" entry becomes null instead of
                        // failing the branch, which turns off publisher rendering below.
                        try {
                            attribution = attributionSource.D("attribution");
                        } catch (Exception unused) {
                            attribution = null;
                        }
                    } else {
                        attribution = null;
                    }
                    ew1 ew1Var = (ew1) this.payload;
                    // The publisher's own AdChoices container is used only when the response allows it.
                    AdChoicesContainer choicesContainer = null;
                    if (attribution != null) {
                        boolean allowPubRendering;
                        // Any error reading allow_pub_rendering counts as false. Even when it is
                        // true, the view registered as "3011" is used only if it is an
                        // AdChoicesContainer; otherwise the icon goes into a new container.
                        try {
                            allowPubRendering = attribution.B("allow_pub_rendering").b();
                        } catch (Exception unused2) {
                            allowPubRendering = false;
                        }
                        if (allowPubRendering) {
                            View viewB = ew1Var.b("3011");
                            if (viewB instanceof AdChoicesContainer) {
                                choicesContainer = (AdChoicesContainer) viewB;
                            }
                        }
                    }
                    // pubRendering is true exactly when a publisher container was found. From here
                    // on it decides between reusing that container and creating one, and whether
                    // corner rules are applied.
                    boolean pubRendering = choicesContainer != null;
                    View viewC = ew1Var.c();
                    Context context2 = viewC != null ? viewC.getContext() : null;
                    it1 it1Var = iw1Var.c;
                    if (context2 != null) {
                        // Both -2 arguments are RelativeLayout.LayoutParams.WRAP_CONTENT, so the
                        // icon keeps its own size and only the alignment rules below position it.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
                        View view = it1Var.t;
                        if (view != null) {
                            if (!pubRendering) {
                                CornerPlacement placement = it1Var.u;
                                if (placement != null) {
                                    // Align the icon to the requested corner of its parent.
                                    switch (PlacementSwitchMap.$SwitchMap$app$tasks$CornerPlacement[placement.ordinal()]) {
                                        // RelativeLayout rules 10 and 9 are ALIGN_PARENT_TOP and
                                        // ALIGN_PARENT_LEFT, 12 is ALIGN_PARENT_BOTTOM and 11 is
                                        // ALIGN_PARENT_RIGHT. Switch-map case 1 is therefore
                                        // top-left, 2 bottom-left, 3 bottom-right and 4 top-right,
                                        // and any other value adds no rule.
                                        case 1:
                                            params.addRule(10);
                                            params.addRule(9);
                                            break;
                                        case 2:
                                            params.addRule(12);
                                            params.addRule(9);
                                            break;
                                        case 3:
                                            params.addRule(12);
                                            params.addRule(11);
                                            break;
                                        case 4:
                                            params.addRule(10);
                                            params.addRule(11);
                                            break;
                                        default:
                                            break;
                                    }
                                    // An existing icon keeps its current layout params when the
                                    // placement is null or the publisher renders it.
                                    view.setLayoutParams(params);
                                }
                            }
                        } else {
                            // With no prebuilt icon and no rd1, view stays null and the remaining
                            // icon steps are skipped. Otherwise a t61 is built using the corner
                            // from rd1.g; its params carry no rules when the publisher renders it.
                            rd1 rd1Var = it1Var.h;
                            if (rd1Var == null) {
                                view = null;
                            } else {
                                if (!pubRendering) {
                                    switch (PlacementSwitchMap.$SwitchMap$app$tasks$CornerPlacement[rd1Var.g.ordinal()]) {
                                        case 1:
                                            params.addRule(10);
                                            params.addRule(9);
                                            break;
                                        case 2:
                                            params.addRule(12);
                                            params.addRule(9);
                                            break;
                                        case 3:
                                            params.addRule(12);
                                            params.addRule(11);
                                            break;
                                        case 4:
                                            params.addRule(10);
                                            params.addRule(11);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                view = new t61(context2, rd1Var, params);
                                ov ovVar = iw1Var.d;
                                ovVar.getClass();
                                view.setContentDescription((String) ovVar.a("gads:ad_choices_content_description",
                                        "Ad Choices Icon", ao.a$27));
                            }
                        }
                        // The icon is detached from any old parent first, since adding a view that
                        // still has a parent throws.
                        if (view != null) {
                            ViewGroup viewGroup = (ViewGroup) view.getParent();
                            if (viewGroup != null) {
                                viewGroup.removeView(view);
                            }
                            // The publisher container is emptied before the icon is added, so
                            // repeated runs leave one icon in it. Without publisher rendering, a
                            // new container with -1 (MATCH_PARENT) size wraps the icon and is
                            // added to ew1.d(); this step is skipped when d() is null.
                            if (pubRendering) {
                                if (choicesContainer != null) {
                                    choicesContainer.removeAllViews();
                                }
                                if (choicesContainer != null) {
                                    choicesContainer.addView(view);
                                }
                            } else {
                                AdChoicesContainer newContainer = new AdChoicesContainer(context2);
                                newContainer.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                                newContainer.addView(view);
                                ViewGroup viewGroupD = ew1Var.d();
                                if (viewGroupD != null) {
                                    viewGroupD.addView(newContainer);
                                }
                            }
                            // Registers the placed icon under "3012" on the ew1 payload, whichever
                            // container received it.
                            ew1Var.a(view, "3012");
                        }
                    }
                    // A "3010" view that is not a ViewGroup becomes null, and the job launched on
                    // iw1.b receives that null.
                    View viewB2 = ew1Var.b("3010");
                    ViewGroup viewGroup2 = viewB2 instanceof ViewGroup ? (ViewGroup) viewB2 : null;
                    G_2.w(iw1Var.b, null, null, new gp(iw1Var, viewGroup2, null, 6), 3);
                    if (viewGroup2 != null) {
                        // When iw1.a accepts the "3010" group, the cy0 from it1.j gets a
                        // FutureBlock with index 14 holding the ew1 payload. Otherwise the group
                        // is cleared and, if we1 supplies a drawable, it is shown in a full-size
                        // ImageView.
                        if (iw1Var.a(viewGroup2)) {
                            cy0 webView = it1Var.j;
                            if (webView != null) {
                                webView.u = new FutureBlock(14, ew1Var);
                            }
                        } else {
                            viewGroup2.removeAllViews();
                            View view2 = ew1Var.c();
                            if (view2 != null) {
                                Context context4 = view2.getContext();
                                Intrinsics.checkNotNull(context4);
                                we1 we1Var = iw1Var.e;
                                we1Var.getClass();
                                zf1 zf1Var = we1Var.a.f;
                                BitmapDrawable drawable = zf1Var != null ? zf1Var.a : null;
                                if (drawable != null) {
                                    ImageView imageView = new ImageView(context4);
                                    imageView.setImageDrawable(drawable);
                                    // The ew1 payload's scale type is used when set; iw1.i is the
                                    // fallback when it returns null.
                                    ImageView.ScaleType scaleTypeE = ew1Var.e();
                                    if (scaleTypeE == null) {
                                        scaleTypeE = iw1.i;
                                    }
                                    imageView.setScaleType(scaleTypeE);
                                    imageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                                    viewGroup2.addView(imageView);
                                }
                            }
                        }
                    }
                    return Unit.INSTANCE;
                case 8:
                    ResultKt.throwOnFailure(obj);
                    ((cy0) this.target).q = (gp3) this.payload;
                    return Unit.INSTANCE;
                case 9:
                    ResultKt.throwOnFailure(obj);
                    if (((ph0) this.target).a() != null) {
                        Intrinsics.checkNotNullParameter((AdEventValue) this.payload, "value");
                    }
                    return Unit.INSTANCE;
                // Hides the cy0 target and removes it from up to two window managers: the one
                // supplied by k01.b and the WindowManager of the Activity holding the bound ew1
                // view. Removal is attempted only while the view has a window token. A view
                // without one is only logged.
                case 10:
                    ResultKt.throwOnFailure(obj);
                    View validatorView = (cy0) this.target;
                    validatorView.setVisibility(View.GONE);
                    k01 k01Var = (k01) this.payload;
                    ViewManager windowManagerB = (WindowManager) k01Var.b.a.get();
                    NativeViewBinder binder = (NativeViewBinder) ((qp0) k01Var.c.get()).c.get();
                    Context binderContext;
                    View binderView;
                    if (binder != null && (binderView = ((ew1) binder).c()) != null) {
                        binderContext = binderView.getContext();
                    } else {
                        binderContext = null;
                    }
                    // A non-Activity context, or no bound ew1 view, leaves the second window
                    // manager null, so only the first one is tried.
                    Context activityE = binderContext instanceof Activity ? (Activity) binderContext : null;
                    ViewManager windowManager = activityE != null
                            ? (WindowManager) activityE.getSystemService(WindowManager.class) : null;
                    if (validatorView.getWindowToken() != null) {
                        if (windowManagerB != null) {
                            windowManagerB.removeView(validatorView);
                        }
                        if (windowManager != null) {
                            windowManager.removeView(validatorView);
                        }
                    } else {
                        xh3.a("Failed to remove validator from WindowManager", null, 6);
                    }
                    return Unit.INSTANCE;
                // Deletes one file from a cache directory by name, inside a trace opened by hh3.a
                // for CUI_NAME_PERSISTENT_CACHE_FILE_DELETE. It returns hv0(Unit) on success, or
                // ev0 with INTERNAL_ERROR and a message otherwise.
                case 11:
                    ResultKt.throwOnFailure(obj);
                    d6_2 d6_2Var = ((ae2) this.target).b_3;
                    String str = (String) this.payload;
                    d6_2Var.getClass();
                    Intrinsics.checkNotNullParameter(str, "filename");
                    fw0 fw0Var = fw0.CUI_NAME_PERSISTENT_CACHE_FILE_DELETE;
                    WeakHashMap weakHashMap = hh3.a;
                    rg3 rg3VarA = hh3.a(fw0Var, CollectionsKt.emptyList(), true);
                    Object result;
                    try {
                        checkFile: {
                            // d6_2.b caches a positive existence check of the directory d6_2.a.
                            // Once the directory has been seen, later calls skip exists(). While
                            // the flag is false, each call checks again and returns "Cache
                            // directory not found" if the directory is still absent.
                            if (!d6_2Var.b) {
                                d6_2Var.b = d6_2Var.a.exists();
                                if (!d6_2Var.b) {
                                    result = new ev0("Cache directory not found", ae1.INTERNAL_ERROR);
                                    break checkFile;
                                }
                            }
                            // A null from d6_2.b(str) means the name was rejected and gives
                            // "Invalid filename". A missing file gives "File not found" and a
                            // false delete() gives "Failed to delete file". Example: deleting the
                            // same name twice returns hv0 the first time and "File not found" the
                            // second.
                            File fileB = d6_2Var.b(str);
                            if (fileB == null) {
                                ae1 ae1Var = ae1.INTERNAL_ERROR;
                                result = new ev0("Invalid filename", ae1Var);
                            } else if (!fileB.exists()) {
                                ae1 ae1Var3 = ae1.INTERNAL_ERROR;
                                result = new ev0("File not found", ae1Var3);
                            } else if (fileB.delete()) {
                                Unit unit = Unit.INSTANCE;
                                result = new hv0(unit);
                            } else {
                                ae1 ae1Var2 = ae1.INTERNAL_ERROR;
                                result = new ev0("Failed to delete file", ae1Var2);
                            }
                        }
                        // Only results that are av0 instances are reported through xh3.a before
                        // the branch returns.
                        if (result instanceof av0) {
                            xh3.a((av0) result, false);
                        }
                    } catch (Throwable th) {
                        // Every throwable is first given to rg3VarA.b. A PassThroughException is
                        // then rethrown unchanged. Any other throwable is also given to rg3VarA.a
                        // and mapped: A0_2 to uw0, CancellationException to ou0, mv0 rethrown as
                        // is, and anything else wrapped in tu0.
                        try {
                            rg3VarA.b(th);
                            if (th instanceof PassThroughException) {
                                throw th;
                            }
                            rg3VarA.a(th);
                            if (th instanceof A0_2) {
                                throw new uw0((A0_2) th);
                            }
                            if (th instanceof CancellationException) {
                                throw new ou0((CancellationException) th);
                            }
                            if (th instanceof mv0) {
                                throw th;
                            }
                            throw new tu0(th);
                        } catch (Throwable th2) {
                            // Whatever leaves the mapping is rethrown after M1.f_2.b receives the
                            // trace and that throwable, so the trace is handed off on the failure
                            // path as well.
                            try {
                                throw th2;
                            } finally {
                                M1.f_2.b(rg3VarA, th2);
                            }
                        }
                    }
                    // Reached only when no throwable escaped, so close() and f_2.b never both run
                    // for one call.
                    rg3VarA.close();
                    return result;
                case 12:
                    ResultKt.throwOnFailure(obj);
                    ((cy0) this.target).b().r = (wr3) this.payload;
                    return Unit.INSTANCE;
                // Passes the captured Context to a on the nj3 target.
                case 13:
                    ResultKt.throwOnFailure(obj);
                    int state = nj3.Y;
                    ((nj3) this.target).a((Context) this.payload);
                    return Unit.INSTANCE;
                // Builds a bt2 from the td1 receiver and the renderer yielded by the factory's
                // provider. The renderer's y (adFrame) must be set first, or the branch throws
                // UninitializedPropertyAccessException naming adFrame. The provider's get() is
                // called twice: once to read y and once for the third constructor argument.
                case 14:
                    ResultKt.throwOnFailure(obj);
                    td1 td1Var2 = (td1) this.target;
                    BannerAdFactory factory = (BannerAdFactory) this.payload;
                    fv2 fv2Var = ((uo2) ((LazyProvider) factory.rendererProvider).get()).y;
                    if (fv2Var == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adFrame");
                        throw null;
                    }
                    return new bt2(td1Var2, fv2Var, (uo2) ((LazyProvider) factory.rendererProvider).get());
                case 15:
                    ResultKt.throwOnFailure(obj);
                    synchronized ((ph0) this.target) {
                    }
                    return Unit.INSTANCE;
                // Reads the pending FutureBlock ph0.n while holding the ph0 monitor, then works on
                // that copy outside the lock, so a concurrent change of n does not affect this
                // run. If a block is pending, its captured s6.o_2 gets a set to true. The AdStatus
                // payload must be non-null or checkNotNullParameter throws.
                case 16:
                    ResultKt.throwOnFailure(obj);
                    ph0 ph0Var = (ph0) this.target;
                    FutureBlock pending;
                    synchronized (ph0Var) {
                        pending = ph0Var.n;
                    }
                    if (pending != null) {
                        AdStatus status = (AdStatus) this.payload;
                        boolean active = MainActivity.isActive;
                        Intrinsics.checkNotNullParameter(status, "it");
                        ((s6.o_2) pending.captured).a = true;
                    }
                    return Unit.INSTANCE;
                // Launches follow-up jobs for the uo2 target. Each scope is built by j4.b_2.A from
                // s0_2.b and this coroutine's context, then stripped of the keys rh3.b, B_2.a and
                // B_2.b, so the new jobs do not inherit those context elements.
                case 17:
                    ResultKt.throwOnFailure(obj);
                    uo2 uo2Var = (uo2) this.target;
                    vd1 vd1Var = uo2Var.x;
                    B_2 contextKey = B_2.b;
                    B_2 contextKey2 = B_2.a;
                    AdUtils iContextKeyRetrieverPlatform2 = rh3.b;
                    // When uo2.x holds a vd1, one job runs gp with it and the RenderCallback, and
                    // another runs nz with it. x is then cleared, so a later run on the same uo2
                    // launches eo2 instead. With no vd1, only eo2 is launched and the callback is
                    // not used.
                    if (vd1Var != null) {
                        AdUtils axKey = ax0.f;
                        s0_2 contextElement = s0_2.b;
                        CoroutineContext coroutineContextA = getContext();
                        contextElement.getClass();
                        I6.c_2 scope = G_2.b(j4.b_2.A(contextElement, coroutineContextA)
                                .minusKey(iContextKeyRetrieverPlatform2).minusKey(contextKey2).minusKey(contextKey));
                        RenderCallback renderCallback = (RenderCallback) this.payload;
                        G_2.w(scope, null, null, new gp(null, vd1Var, renderCallback), 3);
                        G_2.w(G_2.b(j4.b_2.A(contextElement, getContext())
                                .minusKey(iContextKeyRetrieverPlatform2).minusKey(contextKey2).minusKey(contextKey)),
                                null, null, new nz(vd1Var, null, 9), 3);
                        uo2Var.x = null;
                    } else {
                        AdUtils axKey2 = ax0.f;
                        s0_2 contextElement2 = s0_2.b;
                        CoroutineContext coroutineContextA3 = getContext();
                        contextElement2.getClass();
                        G_2.w(G_2.b(j4.b_2.A(contextElement2, coroutineContextA3)
                                .minusKey(iContextKeyRetrieverPlatform2).minusKey(contextKey2).minusKey(contextKey)),
                                null, null, new eo2(uo2Var, null, 1), 3);
                    }
                    return Unit.INSTANCE;
                // Stores the watermark_overlay_png_base64 string from the t_2 target in it1.v. A
                // null target, a missing key or a value that cannot be read as a string all give
                // an empty string instead of failing the branch.
                case 18:
                    ResultKt.throwOnFailure(obj);
                    t_2 t_2Var3 = (t_2) this.target;
                    String strU;
                    if (t_2Var3 != null) {
                        try {
                            strU = t_2Var3.B("watermark_overlay_png_base64").u();
                            Intrinsics.checkNotNullExpressionValue(strU, "getAsString(...)");
                        } catch (Exception unused3) {
                            strU = "";
                        }
                    } else {
                        strU = "";
                    }
                    ((it1) this.payload).v = strU;
                    return Unit.INSTANCE;
                // Finishes the q6 session through h52. Only an Exception from that call is
                // reported to ah3.a under FinishOmidSession, and the branch then returns null; an
                // Error propagates. The result is cast to Unit on return.
                case 19:
                    ResultKt.throwOnFailure(obj);
                    s52 s52Var = ((b82) this.target).f;
                    s52Var.getClass();
                    q6 q6Var = (q6) this.payload;
                    Intrinsics.checkNotNullParameter(q6Var, "adSession");
                    Function0 finishSession = new h52(q6Var, 0);
                    ah3 ah3Var = s52Var.f;
                    ah3Var.getClass();
                    Object finishResult = null;
                    try {
                        finishResult = finishSession.invoke();
                    } catch (Exception e) {
                        ah3Var.a("FinishOmidSession", (Throwable) e);
                    }
                    return (Unit) finishResult;
                // Detaches the view from v82.g() from the target parent, which must be a ViewGroup
                // or the cast throws ClassCastException. It then returns v82.a called with the
                // context from v82.M.b(), or with the field v82.a when that is null.
                case 20:
                    ResultKt.throwOnFailure(obj);
                    ViewParent viewParent = (ViewParent) this.target;
                    ((ViewGroup) viewParent).removeView(((v82) this.payload).g());
                    v82 v82Var = (v82) this.payload;
                    Context context3 = v82Var.M.b();
                    if (context3 == null) {
                        context3 = v82Var.a;
                    }
                    return v82Var.a(context3);
                case 21:
                    ResultKt.throwOnFailure(obj);
                    ry0 webViewState2 = ((cy0) this.target).b();
                    KProperty property21 = ry0.w[4];
                    webViewState2.p.setValue(webViewState2, property21, (z2_2) this.payload);
                    return Unit.INSTANCE;
                // Reached for index 22 and any other unmatched index; stores the WebViewCallback
                // payload in p on the cy0 receiver.
                default:
                    ResultKt.throwOnFailure(obj);
                    ((cy0) this.target).p = (WebViewCallback) this.payload;
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally, so the throw keyword here only satisfies Java's
            // definite-exit rules and the RuntimeException it declares is never produced.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Used by create for receiver-taking indices. target stays null until create assigns the
     * receiver, so a branch run before that assignment would see a null target.
     */
    public BannerLoadTask(Object obj, Continuation continuation, int i) {
        super(2, continuation);
        this.taskIndex = i;
        this.payload = obj;
    }

    /**
     * Used for the indices with two captures, such as 0 (AdView and LoadedBanner) and 20
     * (ViewParent and v82). invoke's receiver is ignored for these indices.
     */
    public BannerLoadTask(Object obj, Object obj2, Continuation continuation, int i) {
        super(2, continuation);
        this.taskIndex = i;
        this.target = obj;
        this.payload = obj2;
    }

    // Rethrows any throwable unchanged, including checked ones the task body may raise.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
