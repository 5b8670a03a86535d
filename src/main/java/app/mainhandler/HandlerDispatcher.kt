/*
 * A sealed main-thread coroutine dispatcher that also provides Delay, whose immediate form must
 * itself be a HandlerDispatcher.
 */
package app.mainhandler

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

@OptIn(InternalCoroutinesApi::class)
sealed class HandlerDispatcher : MainCoroutineDispatcher(), Delay {
    abstract override val immediate: HandlerDispatcher
}
