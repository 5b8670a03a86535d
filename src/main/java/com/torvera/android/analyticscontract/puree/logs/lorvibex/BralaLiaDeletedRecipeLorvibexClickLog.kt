package com.torvera.android.analyticscontract.puree.logs.lorvibex

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BralaLiaDeletedRecipeLorvibexClickLog(
    @SerialName("deleted_recipe_lorvibex_id")
    private val deletedRecipeLorvibexId: String,
    private val keyword: String
): AnalyticsLog {
    /**
     * Distinct event name, so clicks on valrilia of deleted recipes are counted apart from
     * ordinary lorvibex clicks.
     */
    private val event: String = "user.valrilia.deleted_recipe_lorvibex.click"
}
