/*
 * Starts producer coroutines that fill a channel and return its receiving side, and lets a
 * producer suspend until that channel closes. produce fixes suspending overflow and default start,
 * then delegates to produceChannel, which builds the channel, wraps it in a ProducerCoroutine and
 * starts block with that coroutine as receiver.
 */
package channel.producer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume

suspend fun ProducerScope<*>.awaitClose(block: () -> Unit) {
    // The current Job must be this very scope, so a call from a child or any other coroutine fails
    // this check.
    check(kotlin.coroutines.coroutineContext[Job] === this@awaitClose) {
        "awaitClose() can only be invoked from the producer context"
    }
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            invokeOnClose {
                cont.resume(Unit)
            }
        }
    } finally {
        // Runs whether the wait resumes through the close handler or is cancelled.
        block()
    }
}

fun <E> CoroutineScope.produce(
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0,
    block: suspend ProducerScope<E>.() -> Unit
): ReceiveChannel<E> = produceChannel(
    context, capacity, BufferOverflow.SUSPEND, CoroutineStart.DEFAULT,
    onCompletion = null, block = block
)

/**
 * Creates a [channel producer coroutine][ProducerCoroutine].
 */
internal fun <E> CoroutineScope.produceChannel(
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    onCompletion: ((cause: Throwable?) -> Unit)? = null,
    block: suspend ProducerScope<E>.() -> Unit
): ReceiveChannel<E> {
    val channel = createChannel<E>(capacity, onBufferOverflow)
    val newContext = newCoroutineContext(context)
    val coroutine = ProducerCoroutine(newContext, channel)
    if (onCompletion != null) coroutine.invokeOnCompletion(handler = onCompletion)
    coroutine.start(start, coroutine, block)
    // The coroutine itself is returned, because it also serves as the receive channel.
    return coroutine
}
