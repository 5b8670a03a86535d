/*
 * Holds one required string, which is serialized under the recipe_id key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class LorvibexReminderRequestBodyDTO(
    @Json(name = "recipe_id") public val recipeId: String
)
