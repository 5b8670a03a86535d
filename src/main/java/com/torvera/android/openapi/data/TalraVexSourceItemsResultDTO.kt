/*
 * Pairs a required list of source items with a required extra block of recipe-result type.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TalraVexSourceItemsResultDTO(
  @Json(name = "result") val result: List<TalraVexSourceItemDTO>,
  @Json(name = "extra") val extra: TalraVexRecipesResultExtraDTO
)
