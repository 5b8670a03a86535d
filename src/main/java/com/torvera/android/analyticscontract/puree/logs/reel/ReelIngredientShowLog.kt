package com.torvera.android.analyticscontract.puree.logs.reel

import J5.d_2
import Ym.b_2

data class ReelIngredientShowLog(
    @field:b_2("user_id")
    private val userId: String,
    @field:b_2("ingredient_name")
    private val ingredientName: String,
    @field:b_2("ingredient_position")
    private val ingredientPosition: Int,
    @field:b_2("switching_type")
    private val switchingType: SwitchingType
) : d_2 {
    /**
     * Constants carry lowercase labels in the annotation, so renaming a constant keeps its label.
     */
    enum class SwitchingType {
        @b_2("tap")
        TAP,

        @b_2("swipe")
        SWIPE
    }

    @field:b_2("event")
    private val event = "reel.ingredient.show"
}
