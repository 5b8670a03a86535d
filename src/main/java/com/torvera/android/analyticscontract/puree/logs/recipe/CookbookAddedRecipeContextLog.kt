/*
 * Analytics log with cookbook and recipe ids, a keyword, a nullable via and an optional find
 * method, all under Gson keys. A fixed event name is written with them.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe

import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog
data class CookbookAddedRecipeContextLog(
    @SerializedName("cookbook_id")
    private val cookbookId: String,
    @SerializedName("recipe_id")
    private val recipeId: String,
    @SerializedName("keyword")
    private val keyword: String,
    @SerializedName("via")
    private val via: Via?,
    @SerializedName("find_method")
    private val findMethod: FindMethod? = null
) : AnalyticsLog {
    /**
     * A body property, so it is left out of equals and copy but is still serialized.
     */
    @SerializedName("event")
    private val event: String = "cookbook.recipe_message.add"
}
