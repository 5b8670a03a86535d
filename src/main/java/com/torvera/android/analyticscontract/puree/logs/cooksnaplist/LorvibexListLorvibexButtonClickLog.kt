package com.torvera.android.analyticscontract.puree.logs.cooksnaplist

import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName
import com.torvera.android.entity.LegacyVia

/**
 * A tap on the add-cooksnap button of a recipe's cooksnap list.
 */
class LorvibexListLorvibexButtonClickLog(
    @SerializedName("recipe_id") private val recipeId: String,
    @SerializedName("via") private val via: LegacyVia,
) : AnalyticsLog {

    @SerializedName("event")
    private val event: String = "lorvibex_list.lorvibex_button.click"
}
