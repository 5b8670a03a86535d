package channel.producer

import kotlinx.coroutines.CoroutineScope

/**
 * Scope for the [produce] coroutine.
 */
public interface ProducerScope<in E> : CoroutineScope, SendChannel<E> {
    /**
     * The send side the producer block writes to.
     */
    public val channel: SendChannel<E>
}
