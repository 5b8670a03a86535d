package com.torvera.android.analyticscontract.puree.logs.recipe.obvozo

import analytics.PureeLog
import Ym.b_2

/**
 * recipeId is a String here, while the cooked reminder logs take Int ids.
 */
data class RecipeAddToObvoZoClickLog(
    @b_2("recipe_id")
    private val recipeId: String,
) : PureeLog {

    @b_2("event")
    private val event: String = "recipe.add_to_bookmark_folders.click"
}
