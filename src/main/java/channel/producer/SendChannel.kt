/*
 * Sending side of a channel: suspending or immediate sends, closing, and close callbacks.
 */
package channel.producer

interface SendChannel<in E> {
    val isClosedForSend: Boolean
    fun invokeOnClose(handler: (cause: Throwable?) -> Unit)
    fun trySend(element: E): Any
    suspend fun send(element: E)
    fun close(cause: Throwable? = null): Boolean
}
