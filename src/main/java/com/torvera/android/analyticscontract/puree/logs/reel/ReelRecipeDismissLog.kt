package com.torvera.android.analyticscontract.puree.logs.reel

import J5.d_2
import Ym.b_2

data class ReelRecipeDismissLog(
    @field:b_2("user_id")
    private val userId: String,
    @field:b_2("ingredient_name")
    private val ingredientName: String,
    @field:b_2("ingredient_position")
    private val ingredientPosition: Int,
    @field:b_2("recipe_id")
    private val recipeId: String,
    @field:b_2("recipe_position")
    private val recipePosition: Int,
    @field:b_2("inserted")
    private val inserted: Boolean,
    @field:b_2("dwell_time_sec")
    private val dwellTimeSec: Float
) : d_2 {
    /**
     * Body property, so two logs with equal constructor values compare equal whatever this fixed
     * event is.
     */
    @field:b_2("event")
    private val event = "reel.recipe.dismiss"
}
