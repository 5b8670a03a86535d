/*
 * Holds one required Boolean read from the JSON key cooked.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CookedRecipeDTO(
    @Json(name = "cooked") val cooked: Boolean,
)
