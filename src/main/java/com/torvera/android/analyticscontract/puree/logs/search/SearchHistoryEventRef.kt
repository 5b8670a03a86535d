/*
 * Closed set of ref values, named after screens, for search history analytics logs.
 */
package com.torvera.android.analyticscontract.puree.logs.search

enum class SearchHistoryEventRef {
    SEARCH_LANDING_PAGE,
    FULL_SEARCH_HISTORY_PAGE,
    SEARCH_TAB,
    SEARCH_SUGGESTIONS,
    MYLIBRARY_TAB,
    MYLIBRARY_RENEWAL_TAB,
}
