package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The request body wraps the seen_recipes list; an empty list is allowed and written as [].
 */
@JsonClass(generateAdapter = true)
data class ReelSeenRecipesRequestBodyDTO(
    @Json(name = "seen_recipes") val seenRecipes: List<ReelSeenRecipesDTO>
)
