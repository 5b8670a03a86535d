/*
 * Holds one planned text entry with type, string id, content, planned date and integer position,
 * all non-null and so all required in the JSON.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlannedRecipeTextDTO (

    @Json(name = "type")
    val type: PlannedRecipeTypeDTO,

    @Json(name = "date_planned_recipe_id")
    val datePlannedRecipeId: String,

    @Json(name = "content")
    val content: PlannedRecipeTextAllOfContentDTO,

    @Json(name = "planned_date")
    val plannedDate: String,

    @Json(name = "position")
    val position: Int

)
