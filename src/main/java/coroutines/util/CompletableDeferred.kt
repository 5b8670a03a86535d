package coroutines.util

import kotlinx.coroutines.Deferred

/**
 * A Deferred that callers complete themselves, with a value or an exception.
 */
interface CompletableDeferred<T> : Deferred<T>
{
    /**
     * Completes this deferred value with [exception].
     */
    fun completeExceptionally(exception: Throwable): Boolean

    /**
     * Completes this deferred value with the given [value].
     */
    fun complete(value: T): Boolean
}
