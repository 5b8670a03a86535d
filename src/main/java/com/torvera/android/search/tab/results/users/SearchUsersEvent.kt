/*
 * Carries the query and suggested authors used to redraw the empty state.
 */
package com.torvera.android.search.tab.results.users

sealed class SearchUsersEvent {
    data class UpdateEmptyState(val searchQuery: String, val suggestedAuthors: List<SearchUserItem>) : SearchUsersEvent()
}
