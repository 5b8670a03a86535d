/*
 * Serializable analytics log that records a rating dialog event by its id and name.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class RatingDialogLog(
    @SerialName("event_id") private val eventId: Int,
    @SerialName("event_name") private val eventName: String
) : AnalyticsLog {
    /**
     * Set in the class body rather than the constructor, so every instance gets the same value.
     */
    private val event: String = "rating_dialog"
}
