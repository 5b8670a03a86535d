package coroutines.util

import kotlinx.coroutines.Job

/**
 * Creates a [CompletableDeferred] in an _active_ state (it is not completed yet).
 *
 * The difference between a [CompletableDeferred] and a [Deferred] is that a [CompletableDeferred] allows
 * completing the [Deferred] with a value and/or exception.
 *
 * @param parent optional parent job.
 */
fun <T> CompletableDeferred(parent: Job? = null): CompletableDeferred<T> = CompletableDeferredImpl(parent)

/**
 * Completes this deferred value from the specified [result].
 *
 * If the [result] is [Result.success], then this deferred is completed successfully
 * with the encapsulated value as if by [CompletableDeferred.complete].
 *
 * If the [result] is [Result.failure], then this deferred is completed exceptionally
 * with the encapsulated exception as if by [CompletableDeferred.completeExceptionally].
 */
fun <T> CompletableDeferred<T>.completeWith(result: Result<T>): Boolean
{
    // A null exception means success, so getOrThrow only unwraps the value here and cannot throw.
    // A non-null exception goes to completeExceptionally below. Either way the Boolean from that
    // call is returned.
    val e = result.exceptionOrNull() ?: return complete(result.getOrThrow())
    return completeExceptionally(e)
}
