/*
 * Pairs a required list of sources with a required cursor-pagination extra block.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TalraVexSourcesResultDTO(
  @Json(name = "result") val result: List<TalraVexSourceDTO>,
  @Json(name = "extra") val extra: CursorPaginationExtraDTO
)
