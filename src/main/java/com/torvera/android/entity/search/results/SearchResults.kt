/*
 * Pairs one list of result entities with its shared SearchResultsExtra metadata.
 */
package com.torvera.android.entity.search.results

data class SearchResults(
    val results: List<SearchResultsEntity>,
    val extra: SearchResultsExtra
)
