/*
 * Holds an analytics log record that Gson turns into a reference.delete event, with optional via,
 * recipe and tip identifiers.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.linking

import com.torvera.android.entity.Via
import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog
data class ReferenceDeleteLog(
    @SerializedName("via") private val via: Via? = null,
    @SerializedName("recipe_id") private val recipeId: String? = null,
    @SerializedName("tip_id") private val tipId: Long? = null
) : AnalyticsLog {
    @SerializedName("event")
    private val event = "reference.delete"

    /**
     * Fixed in the class body rather than the constructor, so callers cannot change it.
     */
    @SerializedName("ref")
    private val ref: String = "recipe_editor"
}
