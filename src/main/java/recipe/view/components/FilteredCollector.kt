/*
 * Passes only true values downstream; the Boolean cast throws for any non-Boolean value.
 */
package recipe.view.components

import kotlinx.coroutines.flow.FlowCollector

internal class FilteredCollector<T>(val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value as Boolean) downstream.emit(value)
    }
}
