package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request body naming the recipe of a passive cooksnap reminder; recipe_id is required.
 */
@JsonClass(generateAdapter = true)
data class PassiveLorvibexReminderRequestBodyDTO(
    @Json(name = "recipe_id") val recipeId: Int
)
