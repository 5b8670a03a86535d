package com.torvera.android.analyticscontract.puree.logs.userprofile

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Analytics log for showing the recipe list tab of a user's profile.
 *
 * @property resourceId id of the user whose recipes are shown
 * @property metadata count sent with the log
 * @constructor Create new instance of [UserRecipeListTabShowLog]
 */
@Serializable
data class UserRecipeListTabShowLog(
    @SerialName("resource_id") private val resourceId: String,
    private val metadata: Int
) : AnalyticsLog {
    // Serialized, but not part of equals/hashCode/toString
    private val event: String = "user.recipe_list_tab.show"
}
