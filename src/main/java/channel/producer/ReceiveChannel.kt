/*
 * Receiving side of a channel: suspending and immediate receives, iteration, cancellation, and a
 * select clause that yields wrapped results.
 */
package channel.producer

import java.util.concurrent.CancellationException
import kotlinx.coroutines.selects.SelectClause1

interface ReceiveChannel<out E> {

    suspend fun receiveCatching(): ChannelValue<E>

    suspend fun receive(): E

    fun tryReceive(): Any

    operator fun iterator(): ChannelIterator<E>

    fun cancel(cause: CancellationException?)

    val onReceiveCatching: SelectClause1<ChannelValue<E>>
}
