/*
 * Logs that a deleted recipe's lorvibex was shown, keyed by deleted_recipe_lorvibex_id, with the
 * event name fixed in the class.
 */
package com.torvera.android.analyticscontract.puree.logs.lorvibex

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeletedRecipeLorvibexShowLog(
    @SerialName(value = "deleted_recipe_lorvibex_id") private val deletedRecipeLorvibexId: String
) : AnalyticsLog {
    private val event = "deleted_recipe_lorvibex.show"
}
