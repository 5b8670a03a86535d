/*
 * Request body carrying an ingredient name, a paging cursor and the recipes already seen with
 * dwell times. Its generated Moshi adapter maps each property to the snake_case key named by
 * @Json.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReelRecipesRequestBodyDTO(
    @Json(name = "ingredient_name")
    val ingredientName: String,
    @Json(
        name = "cursor"
    )
    val cursor: ReelCursorDTO,
    @Json(
        name = "seen_recipes_with_dwell_time_sec"
    )
    val seenRecipesWithDwellTimeSec: List<ReelSeenRecipeWithDwellTimeSecDTO>,
)
