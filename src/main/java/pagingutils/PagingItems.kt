package pagingutils

import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

/** True once the first page has loaded and holds nothing. */
fun <T : Any> LazyPagingItems<T>.isEmptyResult(): Boolean =
    loadState.refresh is LoadState.NotLoading && loadState.append.endOfPaginationReached && itemCount == 0
