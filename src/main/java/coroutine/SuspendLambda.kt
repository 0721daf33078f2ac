package coroutine

import kotlinx.coroutines.CoroutineScope

/**
 * Wraps [block] bound to [receiver] as a coroutine body that ignores its scope.
 */
public fun <T, R> suspendLambda(block: suspend T.() -> R, receiver: T): suspend CoroutineScope.() -> R = {
    block(receiver)
}
