/*
 * The search toolbar is either Hidden or a SearchQuery holding the typed keyword.
 */
package app.search

sealed class SearchToolbarState {
    data class SearchQuery(val searchKeyword: String) : SearchToolbarState()
    object Hidden : SearchToolbarState()
}
