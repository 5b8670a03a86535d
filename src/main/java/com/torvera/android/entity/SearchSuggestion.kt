/*
 * Holds a suggested query along with a SuggestionType and a separate originalType string.
 */
package com.torvera.android.entity

data class SearchSuggestion(
    val query: String,
    val type: SuggestionType,
    val originalType: String,
)
