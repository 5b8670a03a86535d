package com.torvera.android.logger.events.common

import com.google.gson.annotations.SerializedName
import com.torvera.android.logger.LogEvent
import com.torvera.android.logger.SearchEventSource

/** The older screens' record of where a screen was opened from ([source]). */
class SearchEvent(@SerializedName("source") private val source: SearchEventSource) : LogEvent {
    @SerializedName("event")
    private val event: String = "search_event"
}
