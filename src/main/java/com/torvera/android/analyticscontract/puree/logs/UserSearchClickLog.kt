package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fire when user click to another user in search screen.
 */
@Serializable
class UserSearchClickLog(
    /**
     * Searched keyword
     */
    val keyword: String,
    /**
     * Id of clicked user
     */
    @SerialName("user_id") val userId: String,
    /**
     * Position of clicked user
     */
    val position: Int,

    /**
     * Search result count of keyword
     */
    @SerialName("total_hits") val page: Int,
) : AnalyticsLog {
    /**
     * Set in the class body with an initializer, so every instance carries this same event name
     * and callers cannot change it.
     */
    val event: String = "user.search_click"
}
