/*
 * Wraps a Boolean flow so that each collector gets only its true values, filtered through a
 * FilteredCollector.
 */
package recipe.view.components

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteringFlow(val upstream: Flow<Boolean>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(FilteredCollector(collector))
    }
}
