package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Result of starting an import from text: the id of the recipe import that was created.
 */
@JsonClass(generateAdapter = true)
data class RecipeImportTextResultResultDTO(
    @Json(name = "recipe_import_id") val recipeImportId: Int
)
