/*
 * Lists the footer states a search results list can show below its rows.
 */
package app.search.items

sealed class SearchFooterState {
    object NoResultsFooter : SearchFooterState()
    object EndOfResultsFooter : SearchFooterState()
    object LoadingFooter : SearchFooterState()
    object HiddenFooter : SearchFooterState()
}
