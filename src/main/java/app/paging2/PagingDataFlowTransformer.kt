/*
 * Layers item edits and removals on top of a stream of paging data. Transformations build up in a
 * state flow. bind combines that flow with the source, so each new snapshot re-emits with every
 * transformation applied in the order it was added. Each added or cleared transformation does the
 * same.
 */
package app.paging2

import androidx.paging.PagingData
import app.paging.transform.EditItem
import app.paging.transform.RemoveItems
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

class PagingDataFlowTransformer<ContentType : Any> {
    private val transformations = MutableStateFlow<List<PagingDataTransformation<ContentType>>>(listOf())

    private fun addTransformation(transformation: PagingDataTransformation<ContentType>) {
        // A new list is assigned instead of mutating the old one, so the state flow sees a changed
        // value and emits it.
        transformations.value = transformations.value + transformation
    }

    fun bind(flow: Flow<PagingData<ContentType>>): Flow<PagingData<ContentType>> =
        combine(flow, transformations) { pagingData, transformations ->
            transformations.fold(pagingData) { newPagingData, transformation ->
                transformation.transform(newPagingData)
            }
        }

    fun clear() {
        transformations.value = listOf()
    }

    fun addItemMapper(itemMatcher: (ContentType) -> Boolean, itemTransformer: (ContentType) -> ContentType) {
        addTransformation(EditItem(itemMatcher, itemTransformer))
    }

    fun addItemFilter(itemsMatcher: (ContentType) -> Boolean) {
        addTransformation(RemoveItems(itemsMatcher))
    }
}
