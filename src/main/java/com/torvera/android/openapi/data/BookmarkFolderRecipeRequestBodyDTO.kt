package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request body that adds one recipe to a bookmark folder; recipe_id is required.
 */
@JsonClass(generateAdapter = true)
data class BookmarkFolderRecipeRequestBodyDTO(
    @Json(name = "recipe_id") val recipeId: Int
)
