/*
 * Coroutine that owns a producer's channel and closes it when the body ends, passing any failure
 * cause; it reports the cause itself only if closing fails and nothing handled it.
 */
package channel.producer

import kotlinx.coroutines.handleCoroutineException
import kotlin.coroutines.CoroutineContext

internal class ProducerCoroutine<E>(
    parentContext: CoroutineContext, channel: Channel<E>
) : ChannelCoroutine<E>(parentContext, channel, active = true, initParentJob = true),
    ProducerScope<E> {

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        if (!_channel.close(cause) && !handled) {
            handleCoroutineException(context, cause)
        }
    }
    override val isActive: Boolean get() = super.isActive
    override fun onCompleted(value: Unit) { _channel.close() }
}
