/*
 * Request body holding one required integer recipe id under "recipe_id".
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookmarkFolderCookedRecipeRequestBodyDTO(
    @Json(name = "recipe_id")
    val recipeId: Int
)
