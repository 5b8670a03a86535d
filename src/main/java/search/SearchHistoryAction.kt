/*
 * Sealed action type whose deletion case names a history query and position.
 */
package search

sealed class SearchHistoryAction {
    data class DeleteQueryFromHistory(
        val searchBarInput: String,
        val queryToDelete: String,
        val position: Int
    ) : SearchHistoryAction()
}
