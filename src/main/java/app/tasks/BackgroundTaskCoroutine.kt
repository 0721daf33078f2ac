/*
 * Runs one unit of background work chosen by number. Invoking the object with a coroutine scope
 * casts taskInput to the type that the branch for taskIndex expects and runs that branch's work on
 * it. Most branches make one call and return Unit. A few return a value, wait for a configured
 * delay, read the first value from a DataStore, or launch further coroutines. An index outside 0
 * to 28 falls to the last branch, and an input of the wrong type for its index fails its cast with
 * ClassCastException.
 */
package app.tasks

import O2.n_2
import O2.o_2

import ads_mobile_sdk.ae1
import ads_mobile_sdk.ao
import ads_mobile_sdk.av0
import ads_mobile_sdk.bh0
import ads_mobile_sdk.dd1
import ads_mobile_sdk.dk
import ads_mobile_sdk.ev0
import ads_mobile_sdk.f2_2
import ads_mobile_sdk.fh2
import ads_mobile_sdk.fw0
import ads_mobile_sdk.g0_2
import ads_mobile_sdk.hg0
import ads_mobile_sdk.hv0
import ads_mobile_sdk.i03
import ads_mobile_sdk.if2
import ads_mobile_sdk.k61
import ads_mobile_sdk.n13
import ads_mobile_sdk.nr
import ads_mobile_sdk.o03
import ads_mobile_sdk.o32
import ads_mobile_sdk.p30
import ads_mobile_sdk.ph0
import ads_mobile_sdk.q63
import ads_mobile_sdk.q70
import ads_mobile_sdk.qf2
import ads_mobile_sdk.r62
import ads_mobile_sdk.rf1
import ads_mobile_sdk.rh3
import ads_mobile_sdk.sb
import ads_mobile_sdk.se2
import ads_mobile_sdk.t03
import ads_mobile_sdk.vs2
import ads_mobile_sdk.x03
import ads_mobile_sdk.xa2
import ads_mobile_sdk.xi
import ads_mobile_sdk.xj2
import ads_mobile_sdk.xu0
import ads_mobile_sdk.yu0
import ads_mobile_sdk.zj

import android.os.SystemClock

import androidx.datastore.core.DataStore

import app.ads2.P1
import app.ads2.o5_2
import app.ads2.v1_2

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * Runs one of several background tasks, chosen by [taskIndex], on [taskInput].
 */
class BackgroundTaskCoroutine(
    val taskInput: Any?,
    val taskIndex: Int,
) : suspend (CoroutineScope) -> Any? {

    /**
     * The suppression covers the casts of taskInput and of lambdas to suspend function types.
     * Erasure stops the runtime from checking these casts fully.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Every branch returns from invoke directly, so none falls through. The result is Unit
        // except in branches 1, 2, 4, 10 and 26, which return what their call produces.
        when (taskIndex) {
            // The error handed to P1.a carries APP_NOT_FOREGROUND and a fixed message about the
            // missing DecorView.
            0 -> {
                (taskInput as P1).a(
                    o_2(
                        n_2.APP_NOT_FOREGROUND,
                        "Activity failed to start, platform generated window has no DecorView."
                    )
                )
                return Unit
            }

            1 -> {
                return (taskInput as q63).b().c()
            }

            2 -> {
                val result = o32.b((taskInput as dd1).f)
                // An av0 result is passed back unchanged. Any other result must be an hv0 that
                // wraps an n13, or the cast below throws.
                if (result is av0) {
                    return result
                }
                val response = ((result as hv0).b as n13).b
                // A response whose d is null is turned into an ev0 with INTERNAL_ERROR. As a
                // result, an hv0 returned from this branch always wraps a response whose d is set.
                return if (response.d == null) {
                    ev0(
                        "Raw JSON for cache is missing",
                        ae1.INTERNAL_ERROR
                    )
                } else {
                    hv0(response)
                }
            }

            3 -> {
                (taskInput as fh2).a.a(fw0.CUI_NAME_CENTRALIZED_MANAGER_RESUME_FOR_AD_CLOSE)
                return Unit
            }

            4 -> {
                return (taskInput as f2_2).a(false)
            }

            5 -> {
                ((taskInput as o5_2).a.get() as k61).f()
                return Unit
            }

            6 -> {
                hg0.a(taskInput as hg0)
                return Unit
            }

            7 -> {
                val target = taskInput as if2
                // The wait length comes from the flag lookup, with a default of 180 seconds.
                val connectionDuration = target.c.a(
                    "gads:play_prewarm_manager_connection_duration",
                    v1_2.g(180, DurationUnit.SECONDS, "gads:play_prewarm_manager_connection_duration"),
                    ao.`a$25`
                ) as Duration
                // delay can be cancelled, so cancelling the calling coroutine during the wait
                // means if2.a is never called.
                delay(connectionDuration)
                if2.a(target)
                return Unit
            }

            8 -> {
                (taskInput as r62).f.a.a()
                return Unit
            }

            9 -> {
                o03.a((taskInput as rf1).r)
                return Unit
            }

            10 -> {
                // Only the first emitted value is read, after which the flow stops being
                // collected. An empty flow gives null.
                val data = ((taskInput as o03).b.get() as DataStore<*>).data
                // Fall back to the default instance when nothing is stored yet
                return data.firstOrNull() as i03? ?: i03.p()
            }

            11 -> {
                (taskInput as q70).a()
                return Unit
            }

            12 -> {
                val target = taskInput as ph0
                // Take the pending entries under the lock, then send each one off
                val pending = synchronized(target) {
                    // The copy is taken before clear, so the loop below works on a snapshot
                    // outside the lock. Resetting r inside the same lock keeps it in step with the
                    // now-empty q.
                    val entries = target.q.toList()
                    target.q.clear()
                    target.r.set(false)
                    entries
                }
                for (entry in pending) {
                    // Each entry must be a Pair of two Strings, or the casts throw part way
                    // through the batch.
                    val pair = entry as Pair<*, *>
                    val first = pair.first as String
                    val second = pair.second as String
                    // Each entry gets its own launched coroutine, and invoke does not join them.
                    // The scope combines D6.s0_2.b with the current context minus three keys, so
                    // the pairs are handled concurrently.
                    CoroutineScope(
                        (D6.s0_2.b + coroutineContext)
                            .minusKey(rh3.b)
                            .minusKey(D6.B_2.a)
                            .minusKey(D6.B_2.b)
                    ).launch(block = bh0(null, target, first, second) as suspend CoroutineScope.() -> Unit)
                }
                return Unit
            }

            13 -> {
                vs2.a(taskInput as vs2)
                return Unit
            }

            14 -> {
                sb.a(taskInput as sb, null)
                return Unit
            }

            15 -> {
                (taskInput as yu0).a.b()
                return Unit
            }

            16 -> {
                val target = taskInput as qf2
                // The pause length is whatever target.a.B0 holds. Cancelling the coroutine during
                // the pause skips qf2.a.
                delay(target.a.B0)
                qf2.a(target)
                return Unit
            }

            17 -> {
                se2.a(taskInput as se2)
                return Unit
            }

            18 -> {
                (taskInput as t03).e.d()
                return Unit
            }

            19 -> {
                xa2.a(taskInput as xa2)
                return Unit
            }

            20 -> {
                (taskInput as D6.s_2).P()
                return Unit
            }

            21 -> {
                (taskInput as F6.j).f(Unit)
                return Unit
            }

            22 -> {
                (taskInput as nr).invoke()
                return Unit
            }

            23 -> {
                val target = taskInput as dk
                val data = (target.b_3.a.get() as DataStore<*>).data
                // When no value is stored yet, the branch ends without doing anything.
                val settings = data.firstOrNull() as xi?
                if (settings != null) {
                    val json = settings.u()
                    // Settings are considered only when the JSON from u() is non-empty and v() is
                    // at least 2.
                    if (json.length != 0 && settings.v() >= 2) {
                        val expiryCheckEnabled = target.d.a(
                            "gads:app_settings_expiry_check_on_init:enabled",
                            false,
                            ao.`a$7`
                        ) as Boolean
                        // With the flag at its default of false, no expiry check is made. With the
                        // flag on, target.a(settings) must return true before parsing.
                        if (!expiryCheckEnabled || target.a(settings)) {
                            var parsed: Z4.t_2? = null
                            // A parse failure is caught and its message is recorded, or the
                            // exception's class name when the message is null. parsed then stays
                            // null, so nothing is applied.
                            try {
                                parsed = Z4.n_2().b(Z4.t_2::class.java, settings.u()) as Z4.t_2
                            } catch (e: Exception) {
                                b.b_2.h(e).s.add(e.message ?: e.javaClass.name)
                            }
                            if (parsed != null) {
                                target.a(settings, parsed)
                            }
                        }
                    }
                }
                return Unit
            }

            24 -> {
                (taskInput as x03).e.d()
                return Unit
            }

            25 -> {
                xj2.a(taskInput as xj2)
                return Unit
            }

            26 -> {
                return T2.r_2.a(taskInput as T2.r_2)
            }

            27 -> {
                // The delay is controlled by a flag, with a default of 500 milliseconds.
                val delayDuration = (taskInput as g0_2).f.a(
                    "gads:app_activity_tracker:notify_background_listeners_delay_ms",
                    v1_2.g(
                        500, DurationUnit.MILLISECONDS,
                        "gads:app_activity_tracker:notify_background_listeners_delay_ms"
                    ),
                    ao.`a$22`
                ) as Duration
                delay(delayDuration)
                val tracker = taskInput as g0_2
                synchronized(tracker) {
                    // The state is checked again after the delay, under the tracker lock.
                    // Listeners are notified only if l is still true and c() is false, and o is
                    // then set to true.
                    if (tracker.l && !tracker.c()) {
                        xu0.b("App is now backgrounded", null)
                        tracker.o = true
                        // elapsedRealtime counts milliseconds since boot, including deep sleep, so
                        // wall-clock changes do not affect this timestamp.
                        val now = SystemClock.elapsedRealtime().toDuration(DurationUnit.MILLISECONDS)
                        // Every listener in h gets its own coroutine on scope e, and all of them
                        // receive the same timestamp.
                        for (listener in tracker.h) {
                            val event = ads_mobile_sdk.v_2(listener, now, null, 1)
                            tracker.e.launch(
                                EmptyCoroutineContext,
                                block = zj(event, null) as suspend CoroutineScope.() -> Unit
                            )
                        }
                    }
                }
                return Unit
            }

            // Here the input is itself a suspend function. Its result is discarded and Unit is
            // returned.
            28 -> {
                (taskInput as suspend () -> Any?).invoke()
                return Unit
            }

            else -> {
                // This branch handles index 29 and any other unlisted value, negatives included.
                val target = taskInput as p30
                target.a(target.l, target.n, null)
                return Unit
            }
        }
    }
}
