/*
 * Two kinds of search results title: a top title and best-of-rest.
 */
package com.torvera.android.entity.search.results;

public enum SearchResultsTitleType {
    TOP_TITLE,
    BEST_OF_REST
}
