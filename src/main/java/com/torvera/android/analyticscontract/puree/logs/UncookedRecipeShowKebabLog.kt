/*
 * Records opening an uncooked (bookmarked) recipe's kebab menu: Gson writes recipe_id, the fixed
 * event name and a fixed find_method.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import com.torvera.android.entity.FindMethod
import com.google.gson.annotations.SerializedName

data class UncookedRecipeShowKebabLog(
    @SerializedName("recipe_id")
    private val recipeId: String
) : AnalyticsLog {
    /**
     * This is a body property, so data-class equality ignores it along with findMethod.
     */
    @SerializedName("event")
    private var event: String = "recipe.bookmarks.show_kebab"

    @SerializedName("find_method")
    private var findMethod: FindMethod = FindMethod.UNCOOKED_RECIPES_KEBAB_MENU
}
