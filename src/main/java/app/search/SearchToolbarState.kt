package app.search

/**
 * Only the visible state carries a keyword; Hidden holds no search text.
 */
internal sealed class SearchToolbarState {
    data class SearchToolbarViewState(val searchKeyword: String) : SearchToolbarState()
    object Hidden : SearchToolbarState()
}
