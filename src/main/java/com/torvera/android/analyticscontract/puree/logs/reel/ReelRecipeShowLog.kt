package com.torvera.android.analyticscontract.puree.logs.reel

import J5.d_2
import Ym.b_2

data class ReelRecipeShowLog(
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
    private val inserted: Boolean
) : d_2 {

    /**
     * Outside the constructor, so equals, hashCode and copy never involve the event name.
     */
    @field:b_2("event")
    private val event = "reel.recipe.show"
}
