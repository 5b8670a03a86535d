/*
 * Holds a contest entry's id, a recipe id and a contest id; its "type" enum accepts only
 * "contest_entry".
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContestEntryDTO(
    @Json(name = "type")
    val type: Type,
    @Json(name = "id")
    val id: Int,
    @Json(name = "recipe_id")
    val recipeId: Int,
    @Json(name = "contest_id")
    val contestId: Int,
) {
    @JsonClass(generateAdapter = false)
    enum class Type(val value: String) {
        @Json(name = "contest_entry")
        CONTEST_ENTRY("contest_entry"),
    }
}
