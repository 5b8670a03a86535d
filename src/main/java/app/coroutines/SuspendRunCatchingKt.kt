package app.coroutines

import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException

/**
 * Calls [block] and returns its encapsulated result of invocation as a [Result].
 */
inline suspend fun <T> suspendRunCatching(block: suspend () -> T): Result<T> {
    // TimeoutCancellationException is a subclass of CancellationException, so its catch must stay
    // first or timeouts would be rethrown.
    return try {
        Result.success(block())
    } catch (e: TimeoutCancellationException) {
        // A timeout is reported as a failure instead of cancelling the caller.
        Result.failure(e)
    } catch (e: CancellationException) {
        // Rethrown so that cancellation of the coroutine keeps propagating.
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
