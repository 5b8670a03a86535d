/*
 * Lists two constants, SEARCH and SEARCH_TAB, with no fields or behavior of their own.
 */
package com.torvera.android.analyticscontract.puree.logs.search

enum class SearchResultsEventRef {
    SEARCH,
    SEARCH_TAB
}
