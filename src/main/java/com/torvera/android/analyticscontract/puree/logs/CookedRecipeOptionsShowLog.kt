/*
 * Records opening a cooked recipe's kebab menu: Gson writes recipe_id, the fixed event name and a
 * fixed find_method.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import com.torvera.android.entity.FindMethod
import com.google.gson.annotations.SerializedName

data class CookedRecipeOptionsShowLog(
    @SerializedName("recipe_id")
    private val recipeId: String,
) : AnalyticsLog {
    /**
     * These fields sit in the class body, so the data-class equals and hashCode depend only on
     * recipeId.
     */
    @SerializedName("event")
    private var event: String = "recipe.tryits.show_kebab"

    @SerializedName("find_method")
    private var findMethod: FindMethod = FindMethod.COOKED_RECIPES_KEBAB_MENU
}
