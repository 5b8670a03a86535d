/*
 * Holds one planned recipe entry: its type, a string entry id, the nested recipe content, a
 * planned date kept as raw text and an integer position, all non-null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PlannedRecipeRecipeDTO(
    @Json(name = "type")
    public val type: PlannedRecipeTypeDTO,
    @Json(name = "date_planned_recipe_id")
    public val datePlannedRecipeId: String,
    @Json(name = "content")
    public val content: PlannedRecipeRecipeAllOfContentDTO,
    @Json(name = "planned_date")
    public val plannedDate: String,
    @Json(name = "position")
    public val position: Int,
)
