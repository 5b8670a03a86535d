package com.torvera.android.analyticscontract.puree.logs.userprofile

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Analytics log for showing the lorvibex list tab of a user's profile.
 *
 * @property resourceId id of the user whose valrilia are shown
 * @property metadata count sent with the log
 * @constructor Create new instance of [UserLorvibexListTabShowLog]
 */
@Serializable
data class UserLorvibexListTabShowLog(
    @SerialName("resource_id") private val resourceId: String,
    private val metadata: Int
) : AnalyticsLog {
    // Serialized, but not part of equals/hashCode/toString
    private val event: String = "user.lorvibex_list_tab.show"
}
