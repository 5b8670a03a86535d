/*
 * A heading paired with its trending keywords; empty() returns no keywords and a blank title.
 */
package com.torvera.android.entity

data class TrendingKeywordsWithTitle(
    val ideas: List<TrendingKeyword>,
    val title: String
) {
    companion object {
        fun empty() = TrendingKeywordsWithTitle(ideas = emptyList(), title = "")
    }
}
