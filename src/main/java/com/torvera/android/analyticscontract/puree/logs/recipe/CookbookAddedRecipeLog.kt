/*
 * Analytics log for adding a recipe to a cookbook. The caller picks a Ref and may pass a recipe
 * count, which is turned into the metadata field when the object is built.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe

import com.torvera.android.entity.Via
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog
/**
 * numRecipes has no SerializedName, so Gson writes it under its field name; passing 3 also sets
 * metadata to the string "3".
 */
data class CookbookAddedRecipeLog(
    @SerializedName("cookbook_id")
    private val cookbookId: String,
    @SerializedName("recipe_id")
    private val recipeId: String,
    @SerializedName("via")
    private val via: Via?,
    @SerializedName("ref")
    private val ref: Ref,
    private val numRecipes: Int? = null
) : AnalyticsLog {
    @SerializedName("event")
    private val event: String = "cookbook.recipe.add"

    // The recipe count is sent as its JSON form
    @SerializedName("metadata")
    private val metadata: String? = numRecipes?.let { Gson().toJson(it) }

    enum class Ref {
        @SerializedName("recipe")
        RECIPE,

        @SerializedName("cookbook_create_page")
        COOKBOOK_CREATE_PAGE
    }
}
