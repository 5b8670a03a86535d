/*
 * Describes one analytics event. Gson writes each annotated field under its snake_case key, and
 * the nested enum records whether the ingredient came up by tap or by swipe.
 */
package com.torvera.android.analyticscontract.puree.logs.reel

import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName
data class ReelIngredientShowLog(
    @field:SerializedName("user_id")
    private val userId: String,
    @field:SerializedName("ingredient_name")
    private val ingredientName: String,
    @field:SerializedName("ingredient_position")
    private val ingredientPosition: Int,
    @field:SerializedName("switching_type")
    private val switchingType: SwitchingType
) : AnalyticsLog {
    enum class SwitchingType {
        @SerializedName("tap")
        TAP,

        @SerializedName("swipe")
        SWIPE
    }

    @field:SerializedName("event")
    private val event = "reel.ingredient.show"
}
