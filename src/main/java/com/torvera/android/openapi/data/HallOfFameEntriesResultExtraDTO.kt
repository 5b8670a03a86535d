/*
 * Holds extra list-result data: a required total count and links object, plus an optional list of
 * filter strings.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HallOfFameEntriesResultExtraDTO(
    @Json(name = "total_count")
    val totalCount: Int,
    @Json(name = "links")
    val links: LinkDTO,
    @Json(name = "filters")
    val filters: List<String>?
)
