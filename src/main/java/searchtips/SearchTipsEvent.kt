package searchtips

/**
 * What the tips search asks its screen to do: go to the recipe results of a query or to the search, hide the keyboard,
 * or load the tips again.
 */
sealed class SearchTipsEvent {
    data class OpenSearchResults(val query: String) : SearchTipsEvent()
    object OpenSearch : SearchTipsEvent()
    object HideKeyboard : SearchTipsEvent()
    object RefreshTips : SearchTipsEvent()
}
