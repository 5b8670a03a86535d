package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are required. A dwell time such as 2.5 seconds fits the Float.
 */
@JsonClass(generateAdapter = true)
data class ReelSeenRecipeWithDwellTimeSecDTO(
    @Json(name = "recipe_id") val recipeId: Int,
    @Json(name = "dwell_time_sec") val dwellTimeSec: Float
)
