package app.state

/**
 * Where a paged list stands after its last load: loading, loaded with items, loaded empty, or failed.
 */
sealed class PagingListState {
    object Loading : PagingListState()
    object Loaded : PagingListState()
    object Empty : PagingListState()
    data class Error(val error: Throwable) : PagingListState()
}
