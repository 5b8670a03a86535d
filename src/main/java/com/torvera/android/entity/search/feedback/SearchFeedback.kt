/*
 * Holds a query's paging, order and feedback text, all kept as strings.
 */
package com.torvera.android.entity.search.feedback

data class SearchFeedback(
    val query: String,
    val perPage: String,
    val page: String,
    val feedback: String,
    val order: String
)
