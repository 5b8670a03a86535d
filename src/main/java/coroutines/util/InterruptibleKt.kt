/*
 * Runs blocking code for a coroutine. runInterruptible switches context and delegates through
 * runInterruptibleNow to runBlockingInterruptible, which hands the context's job to a d3_2 object
 * around the block.
 */
package coroutines.util

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext
import coroutines.util.d3_2

/**
 * Runs the blocking [block] in [context]. An [InterruptedException] thrown while it runs
 * is rethrown as a [CancellationException].
 */
suspend fun <T> runInterruptible(
    context: CoroutineContext = EmptyCoroutineContext, block: () -> T): T = withContext(context) {
    runInterruptibleNow(coroutineContext, block)
}

fun <T> runInterruptibleNow(context: CoroutineContext, block: () -> T): T {
    return runBlockingInterruptible(context, block)
}

private fun <T> runBlockingInterruptible(coroutineContext: CoroutineContext, block: () -> T): T
{
    // This catch also covers d3_2() and B, not only the block.
    try {
        val threadState = d3_2()
        threadState.B(coroutineContext.job)
        try {
            return block()
        } finally {
            // Runs whether block returns or throws, so y follows B once B has returned.
            threadState.y()
        }
    } catch (e: InterruptedException) {
        throw CancellationException("Blocking call was interrupted due to parent cancellation")
            .also { it.initCause(e) }
    }
}
