/*
 * Serializable analytics record for saving a recipe to a bookmark folder; the integer recipe id
 * serializes as recipe_id.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.add

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class BookmarkFolderAddRecipeSaveClickLog(
    @SerialName("recipe_id")
    val recipeId: Int,
    val event: String = "bookmark_folder_add_recipe.save.click"
) : AnalyticsLog
