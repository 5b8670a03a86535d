package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Result of starting an import from a URL: the id of the recipe import that was created.
 */
@JsonClass(generateAdapter = true)
data class RecipeImportURLResultResultDTO(
    @Json(name = "recipe_import_id") val recipeImportId: Int
)
