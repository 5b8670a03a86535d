/*
 * Pairs a HallOfFameEntryDTO list under the key result with an
 * OffsetPaginationWithHallOfFameFiltersExtraDTO under the key extra.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HallOfFameEntriesResultDTO(
    @Json(name = "result") val result: List<HallOfFameEntryDTO>,
    @Json(name = "extra") val extra: OffsetPaginationWithHallOfFameFiltersExtraDTO,
)
