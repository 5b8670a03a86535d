/*
 * A search result item carrying a title and a section; the Section enum's one constant maps to the
 * JSON string top_list through its @Json name.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchResultsTitleDTO(
    @Json(name = "type") override val type: SearchResultsItemTypeDTO,
    @Json(name = "title") val title: String,
    @Json(name = "section") val section: Section
) : SearchResultsItemDTO {
    @JsonClass(generateAdapter = false)
    enum class Section(private val value: String) {
        @Json(name = "top_list") TOP_LIST("top_list");
    }
}
