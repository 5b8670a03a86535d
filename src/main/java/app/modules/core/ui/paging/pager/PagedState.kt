package app.modules.core.ui.paging.pager

/**
 * A paged list as far as it is loaded: the pages so far, and whether the next page is loading, has failed or is
 * there to load ([Loaded.loadNextPage], which a list calls as its end shows).
 */
sealed class PagedState<T> {
    abstract val items: List<T>

    data class Loading<T>(override val items: List<T>) : PagedState<T>()

    data class Loaded<T>(override val items: List<T>, val hasNextPage: Boolean, val loadNextPage: () -> Unit) : PagedState<T>()

    data class Error<T>(override val items: List<T>, val error: Throwable) : PagedState<T>()
}
