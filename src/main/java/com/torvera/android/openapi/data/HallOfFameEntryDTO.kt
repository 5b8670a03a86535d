/*
 * Holds one hall-of-fame entry read from JSON: a type tag, a count, a reached_at timestamp kept as
 * an unparsed string, and the recipe. HallOfFameEntryDTOJsonAdapter does the reading and writing.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HallOfFameEntryDTO(
    @Json(name = "type")
    val type: Type,
    @Json(name = "cooksnappers_count")
    val cooksnappersCount: Int,
    @Json(name = "reached_at")
    val reachedAt: String,
    @Json(name = "recipe")
    val recipe: RecipeDTO
) {

    /**
     * Only "hall_of_fame_entry" is accepted, so any other tag makes decoding of the whole entry
     * fail.
     */
    @JsonClass(generateAdapter = false)
    enum class Type(private val value: String) {
        @Json(name = "hall_of_fame_entry")
        HALL_OF_FAME_ENTRY("hall_of_fame_entry");
    }
}
