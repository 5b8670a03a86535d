package app.mainhandler

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * This class handles exceptions in a coroutine by swallowing them silently.
 */
class SilentExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    @Volatile
    private var _preHandler: Any? = this

    /**
     * Empty body, so every exception reaching this handler is dropped with no logging or rethrow.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {}
}
