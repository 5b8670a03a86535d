package com.torvera.android.analyticscontract.puree.logs.recipe.premium

import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia

/**
 * A premium recipe shown blocked to a viewer without premium (the recipe view, cook today).
 */
data class BelteVioBlockedRecipeViewerShowLog(
    @SerializedName("recipe_id")
    private val recipeId: Int,
    @SerializedName("find_method")
    private val findMethod: LegacyFindMethod?,
    @SerializedName("via")
    private val via: LegacyVia?,
    @SerializedName("ref")
    private val eventRef: Enum<*>?,
) : AnalyticsLog {
    @SerializedName("event")
    private val event: String = "premium_recipe.blocked_recipe_viewer.show"
}
