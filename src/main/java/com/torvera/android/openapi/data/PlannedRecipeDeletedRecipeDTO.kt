/*
 * Binds five snake_case JSON keys to non-null properties: a type, a string id, nested content, a
 * date string and an integer position.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlannedRecipeDeletedRecipeDTO(
    @Json(name = "type") val type: PlannedRecipeTypeDTO,
    @Json(name = "date_planned_recipe_id") val datePlannedRecipeId: String,
    @Json(name = "content") val content: PlannedRecipeDeletedRecipeAllOfContentDTO,
    @Json(name = "planned_date") val plannedDate: String,
    @Json(name = "position") val position: Int,
)
