package com.torvera.android.analyticscontract.puree.logs.recipe.premium

import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName
import com.torvera.android.entity.LegacyFindMethod

/**
 * The premium paywall modal over a premium recipe shown (the profile's premium recipes).
 */
data class BelteVioPaywallModalShowLog(
    @SerializedName("recipe_id")
    private val recipeId: Int,
    @SerializedName("find_method")
    private val findMethod: LegacyFindMethod?,
) : AnalyticsLog {
    @SerializedName("event")
    private val event: String = "premium_recipe.paywall_modal.show"
}
