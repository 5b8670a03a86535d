package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Bookmark Folder along with information about whether recipe is included or not
 */
@JsonClass(generateAdapter = true)
data class BookmarkFolderWithRecipeStatusDTO(
    @Json(name = "id") val id: Long,
    @Json(name = "name") val name: String,
    @Json(name = "recipes_count") val recipesCount: Int,
    /** Is recipe related to this bookmark folder */
    @Json(name = "is_recipe_included") val isRecipeIncluded: Boolean
)
