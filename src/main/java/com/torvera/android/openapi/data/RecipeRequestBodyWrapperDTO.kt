/*
 * Wraps a recipe request body under the JSON key recipe, which is required.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecipeRequestBodyWrapperDTO(

    @Json(name = "recipe")
    val recipe: RecipeRequestBodyDTO
)
