/*
 * Every user action the search bar reports, sent by the binder to its listener.
 */
package user.search

sealed class SearchViewEvent {
    object OpenSearchClicked : SearchViewEvent()
    object CloseSearchClicked : SearchViewEvent()
    object ClearQueryClicked : SearchViewEvent()
    data class SearchQueryChanged(val query: String) : SearchViewEvent()
}
