package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a general event of user following any URL
 * @param commentId comment identifier
 * @param linkClicked description of the link clicked
 */
@Serializable
class LinkClickedLog(
    @SerialName("comment_id") val commentId: String,
    @SerialName("target") val linkClicked: String,
) : AnalyticsLog {
    /**
     * Set in the body rather than the constructor, so every instance reports this same event name.
     */
    val event: String = "link.click"
}
