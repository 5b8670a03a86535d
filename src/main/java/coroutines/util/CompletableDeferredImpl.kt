/*
 * Implements CompletableDeferred on JobSupport: complete hands the raw value to u0, while
 * completeExceptionally wraps the exception in CompletedExceptionally before passing it to u0, and
 * both return u0's Boolean.
 */
package coroutines.util

import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport

internal class CompletableDeferredImpl<T>(parent: Job?)
    : JobSupport(true), CompletableDeferred<T> {
    init { j0(parent) }

    @Suppress("UNCHECKED_CAST")
    override fun getCompleted(): T = S() as T

    @Suppress("UNCHECKED_CAST")
    override suspend fun await(): T = r() as T

    override fun X(): Boolean = true

    override fun completeExceptionally(exception: Throwable): Boolean =
        u0(CompletedExceptionally(exception))

    override fun complete(value: T): Boolean = u0(value)
}
