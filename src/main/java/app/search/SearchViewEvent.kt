package app.search

/** What the recipe linking host's search bar and pager report to its view model. */
sealed class SearchViewEvent {
    /** The search text changed. */
    data class QueryChanged(val keyword: String) : SearchViewEvent()

    /** Another page was selected: it gets the last settled query. */
    object RestoreQuery : SearchViewEvent()
}
