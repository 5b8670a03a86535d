package com.torvera.android.analytics.puree.logs.collections

import com.torvera.android.analytics.AnalyticsLogEvent
import com.torvera.android.entity.FindMethod
import com.google.gson.annotations.SerializedName

/**
 * findMethod may be null; Gson omits null fields by default, dropping find_method from the JSON.
 */
class AddRecipeToCollectionLog(
    @SerializedName("recipe_id")
    private val recipeId: String,
    @SerializedName("resource_id")
    private val resourceId: Long,
    @SerializedName("find_method")
    private val findMethod: FindMethod?
) : AnalyticsLogEvent {
    @SerializedName("event")
    private val event = "recipe.add_to_collection"

    @SerializedName("ref")
    private val ref = "collection_drawer"
}
