/*
 * A suggestion string paired with its SearchSuggestionType.
 */
package app.search.items

data class SearchSuggestion(
    val value: String,
    val type: SearchSuggestionType
)
