/*
 * Serializable click log with an integer recipe id and an event name that callers can override.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.add

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class BookmarkFolderAddRecipeBookmarkClickLog(
    @SerialName("recipe_id")
    val recipeId: Int,
    val event: String = "bookmark_folder_add_recipe.bookmark.click",
) : AnalyticsLog
