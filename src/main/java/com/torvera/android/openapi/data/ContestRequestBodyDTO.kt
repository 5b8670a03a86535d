package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request body that enters one recipe into a contest; recipe_id is required.
 */
@JsonClass(generateAdapter = true)
data class ContestRequestBodyDTO(
    @Json(name = "recipe_id") val recipeId: Int
)
