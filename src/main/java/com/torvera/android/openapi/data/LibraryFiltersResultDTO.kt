/*
 * Moshi-mapped response pairing a LibraryFiltersItemDTO list with OffsetPaginationExtraDTO; both
 * JSON keys must be present and non-null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LibraryFiltersResultDTO(
    @Json(name = "result")
    val result: List<LibraryFiltersItemDTO>,
    @Json(name = "extra")
    val extra: OffsetPaginationExtraDTO,
)
