package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request body naming the recipe whose passive cooksnap reminder is dismissed; recipe_id is required.
 */
@JsonClass(generateAdapter = true)
data class PassiveLorvibexReminderDismissalRequestBodyDTO(
    @Json(name = "recipe_id") val recipeId: Int
)
