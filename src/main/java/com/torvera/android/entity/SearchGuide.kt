/*
 * Locates the typed query inside a suggestion and stores the match as a start and end range.
 */
package com.torvera.android.entity

data class SearchGuide(
    val currentQuery: String,
    val suggestion: String,
    val image: Image?,
    val position: Int,
    val suggestionType: String,
) {
    var start = 0
    var end = 0

    init {
        // The search ignores case; "pa" in "Pasta" gives start 0 and end 2, and no match leaves
        // both at 0.
        val startIndex = suggestion.indexOf(currentQuery, ignoreCase = true)
        if (startIndex >= 0) {
            start = startIndex
            end = startIndex + currentQuery.length
        }
    }
}
