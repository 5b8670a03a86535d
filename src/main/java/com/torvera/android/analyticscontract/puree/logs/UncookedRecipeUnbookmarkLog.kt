/*
 * Records removing a bookmark from an uncooked recipe's kebab menu: Gson writes recipe_id, the
 * fixed event name and a fixed find_method.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import com.torvera.android.entity.FindMethod
import com.google.gson.annotations.SerializedName

data class UncookedRecipeUnbookmarkLog(
    @SerializedName("recipe_id")
    private val recipeId: String
) : AnalyticsLog {
    /**
     * This is not a constructor parameter, so data-class equals and hashCode use only recipeId.
     */
    @SerializedName("event")
    private val event = "recipe.unbookmark"

    @SerializedName("find_method")
    private val findMethod: FindMethod = FindMethod.UNCOOKED_RECIPES_KEBAB_MENU
}
