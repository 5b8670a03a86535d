/*
 * Describes the analytics event for showing the search history. The keyword list is Transient, so
 * it is never serialized itself; at construction joinToMetadata flattens it into metadata, which
 * is serialized in its place. ref has no default, so callers must pass it, even if null.
 */
package com.torvera.android.analyticscontract.puree.logs.mylibrary

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import extensions.joinToMetadata

/** Logged when the search history is shown. */
@Serializable
class MyLibrarySearchHistoryShowLog(
    val keyword: String,
    val ref: EventRef?,
    @Transient
    val keywordHistoryList: List<String> = emptyList()
) : AnalyticsLog {
    val event: String = "mylibrary.search_history.show"

    // Keyword history flattened into a single string
    val metadata: String = keywordHistoryList.joinToMetadata()

    /**
     * Same source screens and serial names as the remove-item log.
     */
    enum class EventRef {
        @SerialName("mylibrary_tab")
        MY_LIBRARY_TAB,
        @SerialName("mylibrary_renewal_tab")
        MY_LIBRARY_RENEWAL_TAB,
        @SerialName("search_tab")
        SEARCH_TAB,
    }
}
