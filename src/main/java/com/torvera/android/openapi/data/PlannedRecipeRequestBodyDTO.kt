/*
 * Describes the JSON body for sending a planned entry: type and planned_date are required, while
 * recipe_id and content may each be null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlannedRecipeRequestBodyDTO (

    @Json(name = "type")
    val type: Type,

    @Json(name = "planned_date")
    val plannedDate: String,

    @Json(name = "recipe_id")
    val recipeId: Int?,

    @Json(name = "content")
    val content: PlannedRecipeRequestBodyContentDTO?

) {

    @JsonClass(generateAdapter = false)
    enum class Type(val value: String){
        @Json(name = "recipe") RECIPE("recipe"),@Json(name = "text") TEXT("text");
    }
}
