package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param recipeImportId レシピ取り込みID
 */


@JsonClass(generateAdapter = true)
data class RecipeImportVideoResultResultDTO (
    @Json(name = "recipe_import_id")
    val recipeImportId: kotlin.Int,
    @Json(name = "uploads")
    val uploads: List<RecipeImportVideoResultResultUploadsInnerDTO>
)
