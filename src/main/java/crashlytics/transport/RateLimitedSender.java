package crashlytics.transport;

import tasks.CompletionListener;

import app.helper.ComponentHelper;

import sending.DataTransport;

import events.Priority;
import events.TransportRequest;

import config.ConfigRecord;

import android.os.SystemClock;
import android.util.Log;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import reports.CrashReport;

import messages.TransportMessage;

/**
 * Sends crash reports through a data transport. Its executor has a single worker thread and a
 * bounded queue sized from config.
 */
public final class RateLimitedSender {
    public final long intervalMs; // time between rate updates
    public final double maxCapacity; // maximum number of allowed queued events
    public final double reductionFactor;
    public final ComponentHelper callback;
    public final long startTimeMs;
    public final ArrayBlockingQueue<Runnable> queue;
    public final ThreadPoolExecutor executor;
    public final int queueCapacity; // full capacity of the queue
    public final DataTransport transport;
    public int currentRate; // current rate
    public long lastUpdateTime; // time of last rate update in millis

    public RateLimitedSender(
            final DataTransport transport, final ConfigRecord config, final ComponentHelper callback) {
        this.maxCapacity = config.maxCapacity;
        this.reductionFactor = config.reductionFactor;
        // For example, 60 seconds becomes 60000 ms.
        this.intervalMs = config.intervalSeconds * 1000L;

        this.transport = transport;
        this.callback = callback;
        // Used to flag reports sent within two seconds of creation
        this.startTimeMs = SystemClock.elapsedRealtime();

        // The fractional part of maxCapacity is dropped, so 10.7 gives a queue of 10.
        // ArrayBlockingQueue rejects a capacity below 1 with IllegalArgumentException.
        this.queueCapacity = (int) this.maxCapacity;
        this.queue = new ArrayBlockingQueue<>(queueCapacity);
        // With one thread and a bounded queue, tasks submitted while the queue is full are
        // rejected by the executor's default policy.
        this.executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, queue);

        this.currentRate = 0;
        this.lastUpdateTime = 0;
    }

    // updates current rate and returns it
    public final int updateRate() {
        // time setup for last update
        if (lastUpdateTime == 0) {
            // The first call starts the clock, so it sees zero intervals and returns the current
            // rate unchanged.
            lastUpdateTime = System.currentTimeMillis();
        }

        // calculate elapsed time and intervals since last update
        final long timePassed = System.currentTimeMillis() - lastUpdateTime;
        // Partial intervals are dropped. For example, 150000 ms with a 60000 ms interval gives 2.
        final int intervalsPassed = (int) (timePassed / intervalMs);

        int newRate;
        // if queue is full, raise the rate (at most 100). Else, lower it (at least 0).
        if (queue.size() == queueCapacity) {
            newRate = Math.min(100, currentRate + intervalsPassed);
        } else {
            newRate = Math.max(0, currentRate - intervalsPassed);
        }

        // lastUpdateTime moves only when the rate changes, so elapsed time keeps growing across
        // calls that leave the rate unchanged.
        if (currentRate != newRate) {
            currentRate = newRate;
            lastUpdateTime = System.currentTimeMillis();
        }
        return newRate;
    }

    public final void sendReport(final CrashReport report, final CompletionListener tcs) {
        final String message = "Sending report through Google DataTransport: " + report.reportId;
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", message, null);
        }

        // This is true only within 2000 ms of construction, measured on the elapsedRealtime clock.
        final boolean isAppForeground =
                (SystemClock.elapsedRealtime() - startTimeMs) < 2000;

        final Priority priority = Priority.HIGHEST;
        final TransportMessage trnMsg = report.payload;
        final TransportRequest request = new TransportRequest(trnMsg, priority);
        transport.schedule(request, new SendReportTask(this, tcs, isAppForeground, report));
    }
}
