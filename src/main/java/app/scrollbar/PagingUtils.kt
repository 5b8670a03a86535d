/*
 * Supplies a paging flow that emits a single empty, fully loaded PagingData, plus a check for a
 * settled empty list.
 */
package app.scrollbar

import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

fun <T : Any> createPagingFlow(): Flow<PagingData<T>> {
    return flowOf(
        PagingData.empty(
            sourceLoadStates = LoadStates(
                refresh = LoadState.NotLoading(endOfPaginationReached = true),
                prepend = LoadState.NotLoading(endOfPaginationReached = true),
                append = LoadState.NotLoading(endOfPaginationReached = true)
            )
        )
    )
}

/**
 * True only when refresh is idle, the start has been reached and no items exist.
 */
val <T : Any> LazyPagingItems<T>.isStable: Boolean
    get() = loadState.refresh is LoadState.NotLoading && loadState.prepend.endOfPaginationReached && itemCount == 0
