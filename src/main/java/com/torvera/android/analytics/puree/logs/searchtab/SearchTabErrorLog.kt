package com.torvera.android.analytics.puree.logs.searchtab

import com.google.gson.annotations.SerializedName
import n6.i_2

/**
 * The "event" key always carries the EVENT constant; only the failure reason varies.
 */
class SearchTabErrorLog(
    @SerializedName("failure_reason") private val failureReason: String
) : i_2 {
    @SerializedName("event") private val event: String = EVENT

    companion object {
        const val EVENT = "search_tab.error"
    }
}
