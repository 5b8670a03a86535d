/*
 * Defines an analytics log for an announcement being shown or clicked; each enum entry is written
 * as its SerialName string, so CLICK becomes important_announcement.click.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DalneLiaLog(
    private val event: Event,
    private val target: String,
    private val ref: EventRef?
) : AnalyticsLog {

    @Suppress("EnumEntryName")
    enum class Event {
        @SerialName("important_announcement.show")
        SHOW,

        @SerialName("important_announcement.click")
        CLICK
    }

    /**
     * Only one source screen is defined, and ref is nullable, so a log with no source passes null.
     */
    @Suppress("EnumEntryName")
    enum class EventRef {
        @SerialName("search_tab")
        SEARCH_TAB
    }
}
