/*
 * Gathers ad-request signals from a set of signal sources into one shared CollectedSignals and
 * wraps the result in an Outcome. fetchAdRequestSignals bounds collectSignals with a flag-driven
 * timeout and reports failure outcomes. collectSignals drops disabled and skip-listed sources,
 * runs sync providers inline, then runs ASYNC sources concurrently on the background scope and the
 * rest one after another through collectSignal. Every path writes into the same CollectedSignals
 * instance, and one Job parents the concurrent collections so that a failure can cancel them.
 */
package ads.signals

import ads_mobile_sdk.BuildInfo
import ads_mobile_sdk.BuildVariant
import ads_mobile_sdk.CollectionMode
import ads_mobile_sdk.CuiName
import ads_mobile_sdk.ErrorCode
import ads_mobile_sdk.ErrorOutcome
import ads_mobile_sdk.ExceptionOutcome
import ads_mobile_sdk.FailureOutcome
import ads_mobile_sdk.FlagReaders
import ads_mobile_sdk.Flags
import ads_mobile_sdk.OutcomeReporter
import ads_mobile_sdk.RequiredSignalException
import ads_mobile_sdk.SdkCancellationException
import ads_mobile_sdk.SdkException
import ads_mobile_sdk.SdkTimeoutException
import ads_mobile_sdk.SignalId
import ads_mobile_sdk.SignalRequirement
import ads_mobile_sdk.SignalSource
import ads_mobile_sdk.SignalTraceInfo
import ads_mobile_sdk.SuccessOutcome
import ads_mobile_sdk.SyncSignalSource
import ads_mobile_sdk.TimeoutOutcome
import ads_mobile_sdk.Tracing
import ads_mobile_sdk.UnexpectedSdkException
import core.InternalAdRequestEventEmitter
import core.Outcome
import core.PassThroughException
import core.Signal
import request.AdRequest
import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withTimeout

class SignalCollector
public constructor(
  private val signalSourceConfigs: Set<SignalSource>,
  uiScope: CoroutineScope,
  private val backgroundScope: CoroutineScope,
  private val flags: Flags,
  private val baseRequest: AdRequest,
  private val internalAdRequestEventEmitter: InternalAdRequestEventEmitter,
) {
  public suspend fun collectSignals(): Outcome {
    internalAdRequestEventEmitter.onSignalsRequested(baseRequest)
    val job = Job()
    val signals = CollectedSignals()
    // The flag holds comma-separated numeric ids; for "12,abc" the entry "abc" fails toInt and is
    // dropped, and an id that SignalId.fromValue rejects by throwing is dropped the same way.
    val signalIdsString = flags.read("gad:signal_ids_to_skip", "", FlagReaders.string) as String
    val signalIdsToSkip =
      signalIdsString.split(",").toSet().mapNotNull { string ->
        try {
          SignalId.fromValue(string.toInt())
        } catch (e: Exception) {
          null
        }
      }.toSet()

    val filteredSignalSources =
      signalSourceConfigs
        .filter {
          // A source with no isEnabled predicate counts as enabled.
          val isEnabled = it.isEnabled
          isEnabled == null || isEnabled.invoke() as Boolean
        }
        .filterNot { signalIdsToSkip.contains(it.descriptor().id()) }

    val syncSignalSources = filteredSignalSources.filterIsInstance<SyncSignalSource>()
    // This list is mutable because sync sources whose provider returns null are appended to it
    // below.
    val asyncSignalSources = filteredSignalSources.filter { it !is SyncSignalSource }.toMutableList()

    // Sync sources that yield no signal are collected together with the remaining sources.
    try {
      syncSignalSources.forEach { signalSource ->
        val signal = signalSource.provider.collect()
        if (signal == null) {
          asyncSignalSources.add(signalSource)
        } else {
          // Each added signal gets its own span, with the trace context pointing at the provider's
          // id so the update is attributed to that source.
          val span = Tracing.startSpan(CuiName.CUI_NAME_SIGNAL_UPDATE_SIGNALS, listOf(), true)
          span.use {
            try {
              Tracing.instance().traceContext().signalContext = SignalTraceInfo(signalSource.provider.id())
              signal.addTo(signals)
            } catch (e: Throwable) {
              // Records the failure on the span and rethrows it as an SDK exception.
              span.markFailed(e)
              if (e is PassThroughException) throw e
              span.recordException(e)
              // TimeoutCancellationException is a subtype of CancellationException, so it must be
              // tested first to become an SdkTimeoutException rather than an
              // SdkCancellationException.
              if (e is TimeoutCancellationException) throw SdkTimeoutException(e)
              if (e is CancellationException) throw SdkCancellationException(e)
              if (e is SdkException) throw e
              throw UnexpectedSdkException(e)
            }
          }
        }
      }
    } catch (e: Exception) {
      // Any failure here, including the rethrown SDK exceptions, ends collection before any
      // concurrent work is started.
      job.cancel()
      return ExceptionOutcome(e)
    }

    val (asyncSignalsSources, sequentialSignalSources) =
      asyncSignalSources.partition { it.mode == CollectionMode.ASYNC }

    // ASYNC sources run concurrently on the background scope, the others one after another.
    val deferreds = asyncSignalsSources.map { backgroundScope.async(job) { collectSignal(it, signals) } }

    try {
      // Sequential sources run on the caller's coroutine while the deferreds proceed; awaitAll
      // then rethrows the first failure among them.
      sequentialSignalSources.forEach { collectSignal(it, signals) }
      deferreds.awaitAll()
    } catch (e: RequiredSignalException) {
      job.cancel()
      return ErrorOutcome(e.errorMessage, ErrorCode.INTERNAL_ERROR)
    } catch (e: Exception) {
      job.cancel()
      return ExceptionOutcome(e)
    }
    return SuccessOutcome(signals)
  }

  @Throws(UnexpectedSdkException::class)
  public suspend fun fetchAdRequestSignals(): Outcome {
    val span = Tracing.startSpan(CuiName.CUI_NAME_ADREQUEST_SIGNALS, listOf(), true)
    return span.use {
      try {
        val signalResult: Outcome =
          try {
            val timeout: Duration = flags.signalCollectionTimeout()
            // The timeout covers the whole collection, and onSignalsCollected is emitted only if
            // collection finishes within it.
            val result = withTimeout(timeout) { collectSignals() }
            internalAdRequestEventEmitter.onSignalsCollected()
            result
          } catch (e: TimeoutCancellationException) {
            TimeoutOutcome(e, 1)
          }
        // Only FailureOutcome results are reported; successes are returned without reporting.
        if (signalResult is FailureOutcome) {
          OutcomeReporter.report(signalResult, false)
        }
        signalResult
      } catch (e: Throwable) {
        // Records the failure on the span and rethrows it as an SDK exception.
        span.markFailed(e)
        if (e is PassThroughException) throw e
        span.recordException(e)
        if (e is TimeoutCancellationException) throw SdkTimeoutException(e)
        if (e is CancellationException) throw SdkCancellationException(e)
        if (e is SdkException) throw e
        throw UnexpectedSdkException(e)
      }
    }
  }

  public suspend fun collectSignal(
    signalSource: SignalSource,
    signals: CollectedSignals,
  ) {
    val timedSignalResult: Outcome =
      try {
        // In integration-test builds a positive flag can only lengthen the source's timeout: with
        // a 200 ms source timeout, a 1 s flag gives 1 s and a 100 ms flag keeps 200 ms; a zero
        // flag, and every other build variant, uses the source's timeout.
        val timeout =
          when (BuildInfo.variant) {
            BuildVariant.INTEGRATION_TEST ->
              if ((flags.read("gads:integration_signal_timeout:ms", Duration.ZERO, FlagReaders.duration) as Duration) >
                Duration.ZERO
              ) {
                maxOf(
                  signalSource.timeout,
                  flags.read("gads:integration_signal_timeout:ms", Duration.ZERO, FlagReaders.duration) as Duration,
                )
              } else {
                signalSource.timeout
              }
            else -> signalSource.timeout
          }
        // Exceptions, including this per-source timeout, are caught into an ExceptionOutcome so
        // that the requirement check below decides whether they fail the collection.
        withTimeout(timeout) { signalSource.collect() }
      } catch (e: Exception) {
        ExceptionOutcome(e)
      }

    when (timedSignalResult) {
      is SuccessOutcome<*> -> {
        val span = Tracing.startSpan(CuiName.CUI_NAME_SIGNAL_UPDATE_SIGNALS, listOf(), true)
        span.use {
          try {
            Tracing.instance().traceContext().signalContext = SignalTraceInfo(signalSource.descriptor().id())
            (timedSignalResult.value as Signal).addTo(signals)
          } catch (e: Throwable) {
            // Records the failure on the span and rethrows it as an SDK exception.
            span.markFailed(e)
            if (e is PassThroughException) throw e
            span.recordException(e)
            if (e is TimeoutCancellationException) throw SdkTimeoutException(e)
            if (e is CancellationException) throw SdkCancellationException(e)
            if (e is SdkException) throw e
            throw UnexpectedSdkException(e)
          }
        }
      }
      is FailureOutcome -> {
        // Only REQUIRED sources propagate a failure; a failure from any other source is dropped
        // and collection continues without its signal.
        if (signalSource.requirement == SignalRequirement.REQUIRED) {
          throw RequiredSignalException(
            "Required signal with id ${signalSource.descriptor().id().name} failed: $timedSignalResult"
          )
        }
      }
    }
    return Unit
  }
}
