/*
 * Holds one search-results entry: its item type, a list of guides and an integer position, each
 * mapped to a JSON key by Moshi.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchResultsVisualGuidesDTO(
    @Json(name = "type")
    override val type: SearchResultsItemTypeDTO,
    @Json(name = "result")
    val result: List<SearchGuideDTO>,
    @Json(name = "position")
    val position: Int
) : SearchResultsItemDTO
