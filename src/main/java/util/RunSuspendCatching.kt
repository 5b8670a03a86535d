package util

import kotlin.coroutines.cancellation.CancellationException

/**
 * runCatching for suspending work: a failure becomes a failed Result, but a cancellation still cancels the coroutine.
 */
inline fun <R> runSuspendCatching(block: () -> R): Result<R> =
    try {
        Result.success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
