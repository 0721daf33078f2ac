/*
 * Each instance pairs an integer selector with three untyped arguments, and run casts those
 * arguments to the types the selected branch expects, so a task works only if it was built with
 * matching objects in matching positions. Branches cover WebView start-up, an initializer that
 * completes a future, ending a view transition, request parameters, PDF view updates, Cronet
 * upload, redirect and failure callbacks, and chaining a task.
 */
package app.bridge;

import C1.w_2;
import C1.y_2;

import D1.B_2;

import D6.w0_2;

import H2.m0_2;
import H2.x1_2;

import K3.A_2;

import Q0.F_2;
import Q0.c0;

import ads_mobile_sdk.ia3;
import ads_mobile_sdk.k43;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.fragment.app.e0_2;
import androidx.pdf.models.FormEditInfo;
import androidx.pdf.view.PdfView;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewStartUpConfig;

import app.ads2.G_2;

import g7.Q_2;
import g7.Z_2;
import g7.a0;
import g7.d0;
import g7.k0_2;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.chromium.net.CronetException;
import org.chromium.net.UrlResponseInfo;

import u4.z_2;

// Runs one of several deferred actions, selected by kind, on the three stored arguments.
public final class DispatchTask implements Runnable {
    /**
     * Values 0 to 8 each have a case in run; any other value takes the default PDF form-edit
     * branch.
     */
    public final int kind;
    /**
     * The required type of first, second and third depends on kind; a mismatch surfaces as
     * ClassCastException only when run executes.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchTask(Object task, Object operation, Object extra, int type) {
        this.kind = type;
        this.first = task;
        this.second = operation;
        this.third = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // If w_2.r.b() is true, the config and the callback wrapped in a FutureBlock go to
                // y_2.a.b and the branch returns; otherwise the steps below run on the current
                // thread.
                WebViewCompat.WebViewStartUpCallback callback = (WebViewCompat.WebViewStartUpCallback) this.second;
                WebViewStartUpConfig startUpConfig = (WebViewStartUpConfig) this.first;
                Uri uri = WebViewCompat.a;
                j4.b_2.s();
                if (w_2.r.b()) {
                    y_2.a.b(startUpConfig, new FutureBlock(0, callback));
                    return;
                }
                // The user agent lookup runs only when the config asks for UI-thread start-up
                // tasks, and its result is discarded; the callback is then posted to the main
                // looper, not run here.
                if (startUpConfig.shouldRunUiThreadStartUpTasks()) {
                    WebSettings.getDefaultUserAgent(((Context) this.third).getApplicationContext());
                }
                new Handler(Looper.getMainLooper()).post(new MainThreadTask(0, callback));
                return;
            case 1:
                x1_2 emojiCompatInitializer = (x1_2) this.first;
                A_2 future = (A_2) this.second;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.third;
                emojiCompatInitializer.getClass();
                // Any Throwable from the lookup or registration, including the RuntimeException
                // thrown when B_2.e returns null, goes to the future via F and shuts the executor
                // down; on success the executor keeps running.
                try {
                    androidx.emoji2.text.g fontRequestInitializer = B_2.e(emojiCompatInitializer.a);
                    if (fontRequestInitializer == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    androidx.emoji2.text.n_2 dataUpdater = (androidx.emoji2.text.n_2) ((androidx.emoji2.text.i_2) fontRequestInitializer.b);
                    // Field f is set under the lock on d before the registration call receives the
                    // same future and executor.
                    synchronized (dataUpdater.d) {
                        dataUpdater.f = executor;
                    }
                    ((androidx.emoji2.text.i_2) fontRequestInitializer.b).a(new androidx.emoji2.text.k(future, executor));
                    return;
                } catch (Throwable th) {
                    future.F(th);
                    executor.shutdown();
                    return;
                }
            case 2:
                ViewGroup container = (ViewGroup) this.first;
                Intrinsics.checkNotNullParameter(container, "$container");
                androidx.fragment.app.e_2 effect = (androidx.fragment.app.e_2) this.third;
                Intrinsics.checkNotNullParameter(effect, "this$0");
                View anim = (View) this.second;
                // The container's transition for the view in second ends before the effect is
                // handed to c.
                container.endViewTransition(anim);
                ((e0_2) effect.c.a_3).c(effect);
                return;
            case 3:
                k43 request = (k43) this.first;
                ia3 paramSource = request.f;
                paramSource.getClass();
                // Providers fill a fresh map in the Set's iteration order, so if two providers put
                // the same key, the later one wins.
                HashMap h = new HashMap();
                Iterator providers = ((Set) paramSource.a).iterator();
                while (providers.hasNext()) {
                    ((G_2) providers.next()).a(h);
                }
                // Provider values overwrite same-key entries in the caller's map, and "f" and
                // "ctx" replace any provider values under those keys, before request.a reads it.
                HashMap params = (HashMap) this.second;
                params.putAll(h);
                params.put("f", "q");
                params.put("ctx", (Context) this.third);
                request.a(params);
                return;
            case 4:
                ((PdfView) ((B.g) this.first).c).o(new v0.o_2(((X0.a_2) this.second).a, new PointF(((RectF) this.third).left, ((RectF) this.third).top)));
                return;
            case 5:
                Q_2 uploadDataSinkBase = (Q_2) this.first;
                String label = (String) this.second;
                g7.e0_2 uploadDataSinkRunnable = (g7.e0_2) this.third;
                uploadDataSinkBase.getClass();
                d7.a_2.a("Cronet JavaUploadDataSinkBase#executeOnUploadExecutor " + label + " running callback");
                try {
                    d0 urlRequest = ((a0) uploadDataSinkBase).m;
                    urlRequest.getClass();
                    // An exception from the runnable is not rethrown; it is wrapped with a fixed
                    // message and passed to the request's c.
                    try {
                        uploadDataSinkRunnable.run();
                    } catch (Throwable th) {
                        urlRequest.c(new g7.c_2("Exception received from UploadDataProvider", th));
                    }
                } catch (Throwable th) {
                    // Trace.endSection runs on both exit paths; if it fails while another
                    // throwable is propagating, its error is attached as suppressed so the first
                    // one escapes.
                    try {
                        Trace.endSection();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                Trace.endSection();
                return;
            case 6:
                d0 cronetUrlRequest = (d0) this.first;
                // The string in second is resolved against the current URL m: base /a/b/c with d
                // gives /a/b/d, and an absolute value replaces the base. A malformed m makes
                // URI.create throw before p changes.
                cronetUrlRequest.p = URI.create(cronetUrlRequest.m).resolve((String) this.second).toString();
                cronetUrlRequest.e.add(cronetUrlRequest.p);
                cronetUrlRequest.g(2, 3, new A4.d_2(cronetUrlRequest, 17, (k0_2) this.third));
                return;
            case 7:
                Z_2 callbackHolder = (Z_2) this.first;
                UrlResponseInfo urlResponseInfo = (UrlResponseInfo) this.second;
                CronetException cronetException = (CronetException) this.third;
                d0 request2 = callbackHolder.d;
                // An Exception from onFailed goes to d0.a instead of escaping, so d() and the
                // counter decrement still run; Errors are not caught.
                try {
                    callbackHolder.a.onFailed(request2, urlResponseInfo, cronetException);
                } catch (Exception e) {
                    d0.a(request2, "onFailed", e);
                }
                callbackHolder.d();
                request2.s.e.decrementAndGet();
                return;
            case 8:
                m0_2 futureCallable = (m0_2) this.first;
                Executor executor2 = (Executor) this.second;
                L2.h_2 taskCompletionSource = (L2.h_2) this.third;
                // The callable runs on this thread; a result that is not an L2.q_2 throws
                // ClassCastException inside the try and, like any Exception from call, is passed
                // to g on the source's a.
                try {
                    L2.q_2 otherTask = (L2.q_2) futureCallable.call();
                    otherTask.a(executor2, new z_2(taskCompletionSource, 2));
                    return;
                } catch (Exception e) {
                    taskCompletionSource.a.g(e);
                    return;
                }
            default:
                int pageNumber = ((FormEditInfo) this.second).a;
                List rectList = (List) this.third;
                Intrinsics.checkNotNull(rectList);
                c0 pdfViewRef = (c0) this.first;
                pdfViewRef.getClass();
                PdfView pdfView = pdfViewRef.a;
                final S0.c_2 layout = pdfView.getPageLayoutManager$pdf_viewer();
                // Nothing happens without a layout manager; with one, the invalidation block and
                // the uiState block run independently, each needing its own non-null fields.
                if (layout != null) {
                    K3.t_2 pageRenderer = pdfView.D;
                    if (pageRenderer != null) {
                        Object obj = layout.l.get(pageNumber);
                        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                        RectF pageRect = (RectF) obj;
                        float zoom = pdfView.getZoom();
                        List<RectF> rects = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) rectList, 10));
                        Iterator rectIterator = ((Iterable) rectList).iterator();

                        while (rectIterator.hasNext()) {
                            rects.add(new RectF((Rect) rectIterator.next()));
                        }
                        // Starting from an empty RectF, the first non-empty rect becomes the
                        // region and empty ones add nothing: rects (0,0,10,10) and (20,5,30,15)
                        // give (0,0,30,15), which the page bounds (0,0,25,25) cut to (0,0,25,15).
                        RectF changedRegion = new RectF();
                        if (!rects.isEmpty()) {
                            Iterator regionIterator = rects.iterator();

                            while (regionIterator.hasNext()) {
                                changedRegion.union((RectF) regionIterator.next());
                            }
                        }

                        if (changedRegion.intersect(pageRect)) {
                            // SparseArray.get returns null for a page with no loader, and the
                            // loader's m may be null too; either case skips the update.
                            Q0.G_2 loader = (Q0.G_2) ((SparseArray) pageRenderer.h).get(pageNumber);
                            if (loader != null) {
                                Q0.e_2 job = loader.m;
                                if (job != null) {
                                    job.e(zoom, changedRegion, true);
                                }
                            }
                        }
                    }

                    y5.c_2 uiState = pdfView.G_3;
                    if (uiState != null) {
                        K3.t_2 renderer = pdfView.D;
                        if (renderer != null) {
                            Q0.G_2 pageLoader = (Q0.G_2) ((SparseArray) renderer.h).get(pageNumber);
                            if (pageLoader != null) {
                                w0_2 previousJob = pageLoader.w;
                                // A new job from D6.G_2.w replaces w, and F_2 receives the old w
                                // together with the loader and uiState.
                                F_2 update = new F_2(previousJob, pageLoader, uiState, null);
                                pageLoader.w = D6.G_2.w(pageLoader.d, null, null, update, 3);
                            }
                        }
                    }
                }
                return;
        }
    }
}
