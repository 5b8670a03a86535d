/*
 * Records removing a recipe from a collection: Gson writes the recipe id, the resource id, an
 * optional find_method, the fixed event name and the fixed ref collection_drawer.
 */
package com.torvera.android.analyticscontract.puree.logs.collections

import analytics.AnalyticsLog
import com.torvera.android.entity.FindMethod
import com.google.gson.annotations.SerializedName

class RemoveRecipeFromCollectionLog(
    @SerializedName("recipe_id")
    private val recipeId: String,
    @SerializedName("resource_id")
    private val resourceId: Long,
    @SerializedName("find_method")
    private val findMethod: FindMethod?
) : AnalyticsLog {
    @SerializedName("event")
    private val event = "recipe.remove_from_collection"

    @SerializedName("ref")
    private val ref = "collection_drawer"
}
