/*
 * User inputs that the search-users screen sends to its view model.
 */
package com.torvera.android.search.tab.results.users

sealed class SearchUsersAction {
    data class SearchQueryChanged(val query: String) : SearchUsersAction()
    object ClearQuery : SearchUsersAction()
}
