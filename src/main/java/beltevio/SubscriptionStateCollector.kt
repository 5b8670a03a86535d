/*
 * Forwards each emitted Boolean to an optional callback. With a null callback, values are dropped.
 */
package beltevio

import kotlinx.coroutines.flow.FlowCollector

internal class SubscriptionStateCollector(
    private val onSubscriptionStateChanged: ((Boolean) -> Unit)?
) : FlowCollector<Boolean> {
    
    override suspend fun emit(value: Boolean) {
        onSubscriptionStateChanged?.invoke(value)
    }
}
