/*
 * Dispatches one small deferred action per instance: run() switches on an integer code and casts
 * the stored receiver and argument to whatever that case needs before calling into them. Nothing
 * is shared between cases or between instances, and the code and the two objects must match, since
 * a mismatch only surfaces as a ClassCastException when run() executes. Several branches wrap the
 * work so that a latch is counted down, a guard moves on, a completer is finished or a trace
 * section is closed even when the work throws. Other branches let exceptions reach whichever
 * thread or executor runs this Runnable.
 */
package crashlytics.transport;

import work.InstallSource;

import processing.ComponentListener;
import processing.FutureRequest;

import fonts.FontCallback;

import listeners.ListenerEntry;

import observers.ListenerOwner;

import tasks.Task;

import providers.PendingResult;
import providers.ResultValue;

import components.HelperComponent;

import executors.ExecutionGuard;
import executors.ResultWrapper;

import scanning.SectionScanner;

import sending.DataTransport;

import futures.CancelledState;
import futures.FutureBase;
import futures.SettableFuture;

import timers.ScheduledTask;

import events.Priority;

import runtime.ExecutionRequest;
import runtime.SectionDispatcher;
import runtime.WorkerResult;

import backend.EventFactory;
import backend.TransportRuntime;

import ads_mobile_sdk.AdLogger;
import ads_mobile_sdk.AdMetricsSink;
import ads_mobile_sdk.AdRequest;
import ads_mobile_sdk.AdRequestException;
import ads_mobile_sdk.AdRequestProcessor;
import ads_mobile_sdk.AdRequestRunner;
import ads_mobile_sdk.ExecutorHolder;
import ads_mobile_sdk.ThreadUtils;
import ads_mobile_sdk.WebViewHolder;

import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.os.Trace;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewStartUpResult;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.ads2.ExecutionTask;
import app.ads2.SignalHelpers;

import app.asset.HandlerFactory;

import app.inspector.AppHelper;

import app.ui.handlers.DeferredValueProvider;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.teldavo.appinspector.ui.MainActivity;

import net.CallbackDispatcher;
import net.RedirectInfo;
import net.RequestFinished;
import net.RequestObserver;
import net.TaskRunnable;
import net.UrlRequest;

import startup.ContextRunnable;

import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import holders.ResultHolder;

import registry.LazyHolder;
import registry.Registry;

import threads.TaskCompleter;
import threads.ThreadConfig;

import logging.Constants;

import navigation.NavController;

import functions.InvokeAction;

import scheduling.RedirectTask;

import tracing.TraceLog;

import buffers.Chunk;

import concurrent.Completer;

import errors.IllegalBranchError;

// Runs one of several small tasks; the type selects which one, receiver and argument are its inputs.
public final class TaskRunner implements Runnable {
    /**
     * Object acted on by the selected case; its expected runtime type depends entirely on the type
     * code.
     */
    public final Object receiver;
    /**
     * Case selector read once per run(); values from 0 to 25 pick a case, and any other value
     * falls through to the default navigation branch.
     */
    public final int type;
    /**
     * Second input to the selected case, such as a latch, future, value or nested Runnable, cast
     * per case.
     */
    public final Object argument;

    /**
     * Parameter order is receiver, type code, then argument, which differs from the field
     * declaration order, so callers must pass the code in the middle.
     */
    public TaskRunner(Object obj, int i, Object obj2) {
        this.type = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                RateLimitedSender rateLimitedSender = (RateLimitedSender) this.receiver;
                // Any exception from building or logging the event is swallowed, so the latch
                // below is still counted down and a thread waiting on it is released whether or
                // not the send attempt succeeded.
                try {
                    DataTransport dataTransport = rateLimitedSender.transport;
                    Priority priority = Priority.HIGHEST;
                    EventFactory eventFactory = ((EventFactory) dataTransport.factory).withPriority(priority);
                    TransportRuntime transportRuntime = TransportRuntime.getInstance();
                    // The transport's factory is re-targeted at the highest priority before being
                    // handed to the runtime's uploader with the flag value 1.
                    transportRuntime.uploader.logAndUpdateState(eventFactory, 1);
                } catch (Exception unused) {
                }
                ((CountDownLatch) this.argument).countDown();
                return;
            case 1:
                WebViewCompat.WebViewStartUpCallback webViewStartUpCallback = (WebViewCompat.WebViewStartUpCallback) this.receiver;
                Uri webViewUri = WebViewCompat.a;
                // Delivers the start-up result to the callback on whatever thread runs this task.
                webViewStartUpCallback.onSuccess((WebViewStartUpResult) this.argument);
                return;
            case 2:
                ((ComponentListener) this.receiver).onComplete((HelperComponent) this.argument, false);
                return;
            case 3:
                FutureRequest futureRequest = (FutureRequest) this.receiver;
                FutureBase settableFuture = (SettableFuture) this.argument;
                if (futureRequest.future.value instanceof CancelledState) {
                    settableFuture.cancel(true);
                    return;
                }
                return;
            case 4:
                ((FontCallback) this.receiver).onFontLoaded((Typeface) this.argument);
                return;
            case 5:
                // Receiver is the list of listener entries and argument is their owner; the
                // owner's current value is re-read for every entry.
                List list = (List) this.receiver;
                ListenerOwner listenerOwner = (ListenerOwner) this.argument;
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ListenerEntry listenerEntry = (ListenerEntry) it.next();
                    Object obj = listenerOwner.currentValue;
                    listenerEntry.value = obj;
                    // The entry stores the value before notifying, so a listener that reads its
                    // entry during the callback sees the new value.
                    listenerEntry.notifyChange(listenerEntry.listener, obj);
                }
                return;
            case 6:
                ResultWrapper resultWrapper = (ResultWrapper) this.receiver;
                SettableFuture settableFuture2 = (SettableFuture) this.argument;
                // A cancelled source future propagates as a cancellation of the target; otherwise
                // the target is chained to the future returned by the delegate's start().
                if (resultWrapper.future.value instanceof CancelledState) {
                    settableFuture2.cancel(true);
                    return;
                } else {
                    settableFuture2.setFuture(resultWrapper.delegate.start());
                    return;
                }
            case 7:
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.receiver;
                WorkerResult workerResult = (WorkerResult) this.argument;
                // The branch and the completion run inside one synchronized block, so another
                // thread locking the same object cannot change the checked field between the test
                // and the set.
                synchronized (constraintTrackingWorker.f) {
                    if (constraintTrackingWorker.g) {
                        SettableFuture settableFuture3 = constraintTrackingWorker.h;
                        String str = Constants.TAG;
                        settableFuture3.set(new InstallSource());
                    } else {
                        constraintTrackingWorker.h.setFuture(workerResult);
                    }
                }
                return;
            case 8:
                ScheduledTask scheduledTask = (ScheduledTask) this.receiver;
                // Order matters: state is reset and running cleared before the action is invoked,
                // and pending is cleared only after the action returns.
                scheduledTask.state.update(0);
                scheduledTask.setRunning(false);
                ((InvokeAction) this.argument).invoke();
                scheduledTask.pending = null;
                return;
            case 9:
                ((SectionDispatcher) this.receiver).dispatch((SectionScanner) this.argument);
                return;
            case 10:
                int i2 = JobInfoSchedulerService.a;
                ((JobInfoSchedulerService) this.receiver).jobFinished((JobParameters) this.argument, false);
                return;
            case 11:
                WebViewHolder webViewHolder = (WebViewHolder) this.receiver;
                String str2 = (String) this.argument;
                // Locking the holder and checking the destroyed flag keeps a background view from
                // being added to a container that has already been torn down.
                synchronized (webViewHolder) {
                    if (!webViewHolder.destroyed.get()) {
                        FrameLayout frameLayout = webViewHolder.container;
                        Context context = frameLayout.getContext();
                        if (context != null) {
                            FrameLayout frameLayout2 = new FrameLayout(context);
                            // Both dimensions use -1, the platform's MATCH_PARENT, so the new
                            // frame fills its parent container.
                            frameLayout2.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                            SignalHelpers.setBase64Background(context, frameLayout2, str2);
                            frameLayout.addView(frameLayout2);
                        }
                    }
                }
                return;
            case 12:
                AdRequest adRequest = (AdRequest) this.argument;
                AdRequestRunner adRequestRunner = (AdRequestRunner) this.receiver;
                AdRequestProcessor adRequestProcessor = adRequestRunner.processor;
                AdLogger adLogger = adRequestProcessor.logger;
                long jCurrentTimeMillis = System.currentTimeMillis();
                try {
                    // Timing starts before preparation, so the recorded duration covers both
                    // prepare() and process().
                    adRequestProcessor.process(adRequestProcessor.prepare(adRequest));
                    long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
                    ((AdMetricsSink) adLogger.metricsSink).record(3000, jCurrentTimeMillis2, null, null);
                    new Task().setResult(Boolean.TRUE);
                } catch (AdRequestException e) {
                    long jCurrentTimeMillis3 = System.currentTimeMillis() - jCurrentTimeMillis;
                    adLogger.logError(e.errorCode, jCurrentTimeMillis3, e);
                    // Both failure paths log the elapsed time and then throw, so the version info
                    // below is set only after a successful run.
                    throw new IllegalBranchError(2);
                } catch (Exception e2) {
                    adLogger.logError(4010, System.currentTimeMillis() - jCurrentTimeMillis, e2);
                    throw new IllegalBranchError(2);
                }
                adRequestRunner.versionInfo.set("2.945319811." + adRequest.params.serialize());
                return;
            case 13:
                Runnable runnable = (Runnable) this.argument;
                // Receiver is the desired thread priority and argument the work; the priority is
                // applied to the current thread before the work runs on it.
                Integer num = (Integer) this.receiver;
                ThreadUtils.apply(new DeferredValueProvider(20, num));
                android.os.Process.setThreadPriority(num.intValue());
                runnable.run();
                return;
            case 14:
                ExecutionRequest executionRequest = (ExecutionRequest) this.argument;
                ExecutorHolder executorHolder = (ExecutorHolder) this.receiver;
                // Wraps the request in a new execution task and hands it to the holder's executor
                // instead of running it on this thread.
                ExecutionTask executionTask = new ExecutionTask(executorHolder, executionRequest, 1, 0L, 1);
                executorHolder.executor.execute(executionTask);
                return;
            case 15:
                RequestObserver requestObserver = (RequestObserver) this.receiver;
                RequestFinished requestFinished = (RequestFinished) this.argument;
                try {
                    // An exception from the observer is logged and dropped, so one failing
                    // observer cannot break the executor thread that runs it.
                    requestObserver.onRequestFinished(requestFinished);
                    return;
                } catch (Exception e3) {
                    Log.e("HttpEngineWrapper", "Exception thrown from observation task", e3);
                    return;
                }
            case 16:
                TaskRunnable taskRunnable = (TaskRunnable) this.argument;
                // The trace section opened before the callback is closed on both paths; on
                // failure, an error from closing is added as suppressed to the callback's
                // exception, which is rethrown.
                TraceLog.beginSection("JavaUploadDataSinkBase#executeOnExecutor " + (String) this.receiver + " running callback");
                try {
                    taskRunnable.run();
                } catch (Throwable th) {
                    try {
                        Trace.endSection();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                Trace.endSection();
                return;
            case 17:
                UrlRequest urlRequest = (UrlRequest) this.receiver;
                // The current URL is read when this task runs, not when it was created, and is
                // posted with the redirect info under the name onRedirectReceived.
                String str3 = urlRequest.currentUrl;
                CallbackDispatcher callbackDispatcher = urlRequest.callbackDispatcher;
                callbackDispatcher.post(new RedirectTask(callbackDispatcher, (RedirectInfo) this.argument, str3, 7), "onRedirectReceived");
                return;
            case 18:
                UrlRequest urlRequest2 = (UrlRequest) this.receiver;
                // Schedules a read of the given chunk through the request's own scheduler instead
                // of reading on this thread.
                urlRequest2.schedule(new TaskRunnable(urlRequest2, (Chunk) this.argument, 2), "read");
                return;
            case 19:
                Runnable runnable2 = (Runnable) this.argument;
                ExecutionGuard executionGuard = (ExecutionGuard) this.receiver;
                // The finally block makes the guard schedule its next task even when the runnable
                // throws, so queued work keeps draining.
                try {
                    runnable2.run();
                    return;
                } finally {
                    executionGuard.scheduleNext();
                }
            case 20:
                Handler handlerCreateHandler = Build.VERSION.SDK_INT >= 28 ? HandlerFactory.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                // nextInt(Math.max(1000, 1)) yields 0 to 999, so the context task runs on the main
                // looper between 5000 and 5999 ms later.
                handlerCreateHandler.postDelayed(new ContextRunnable((Context) this.argument, 1), new Random().nextInt(Math.max(1000, 1)) + 5000);
                return;
            case 21:
                // Same as the earlier guarded case, but with the runnable and the guard swapped
                // between receiver and argument.
                Runnable runnable3 = (Runnable) this.receiver;
                ExecutionGuard executionGuard2 = (ExecutionGuard) this.argument;
                try {
                    runnable3.run();
                    return;
                } finally {
                    executionGuard2.scheduleNext();
                }
            case 22:
                LazyHolder lazyHolder = (LazyHolder) this.receiver;
                ResultValue resultValue = (ResultValue) this.argument;
                Object obj2 = lazyHolder.provider;
                Object obj3 = LazyHolder.UNSET;
                // The once-only check reads the provider before taking the lock, then the pending
                // result is swapped out and the provider set under the lock.
                if (obj2 != obj3) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                PendingResult pendingResult;
                synchronized (lazyHolder) {
                    pendingResult = lazyHolder.pending;
                    lazyHolder.pending = null;
                    lazyHolder.provider = resultValue;
                }
                // The pending result is resolved after the lock is released, so its callbacks do
                // not run while holding the holder's monitor.
                pendingResult.resolve(resultValue);
                return;
            case 23:
                Registry registry = (Registry) this.receiver;
                ResultValue resultValue2 = (ResultValue) this.argument;
                synchronized (registry) {
                    // While values is still null the provider is queued unresolved for later; once
                    // values exists the provider's value is fetched and added immediately.
                    if (registry.values == null) {
                        registry.pendingProviders.add(resultValue2);
                    } else {
                        registry.values.add(resultValue2.get());
                    }
                }
                return;
            case 24:
                ThreadConfig threadConfig = (ThreadConfig) this.receiver;
                // Priority and, when present, the StrictMode policy are applied to the current
                // thread before the runnable; a null policy leaves the thread's existing policy in
                // place.
                android.os.Process.setThreadPriority(threadConfig.priority);
                StrictMode.ThreadPolicy threadPolicy = threadConfig.policy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                ((Runnable) this.argument).run();
                return;
            case 25:
                Callable callable = (Callable) this.receiver;
                // The argument's completer receives either the callable's result or its exception,
                // so a failing call finishes the completer instead of propagating.
                Completer taskCompleter = (TaskCompleter) ((ResultHolder) this.argument).completer;
                try {
                    taskCompleter.set(callable.call());
                    return;
                } catch (Exception e4) {
                    taskCompleter.setException(e4);
                    return;
                }
            default:
                // Any code outside 0 to 25 lands here; with no navigation controller nothing
                // happens, otherwise the argument is parsed as a URI and navigated to.
                NavController navController = ((MainActivity) this.receiver).navController;
                if (navController != null) {
                    Uri uri = Uri.parse((String) this.argument);
                    navController.navigate(new AppHelper(uri, null, null, 9), null);
                    return;
                }
                return;
        }
    }
}
