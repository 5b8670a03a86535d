/*
 * A search result item that pairs its item type, under the JSON key type, with a list of
 * DeliciousWayDTO entries under result.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchResultsDeliciousWaysDTO(
    @Json(name = "type")
    override val type: SearchResultsItemTypeDTO,
    @Json(name = "result")
    val result: List<DeliciousWayDTO>
): SearchResultsItemDTO
