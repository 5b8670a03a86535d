/*
 * Pairs a required list of ImageDTO ("result") with a required PreviewPremiumResultExtraDTO
 * ("extra"); neither may be null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreviewPremiumResultDTO(
  @Json(name = "result")
  val result: List<ImageDTO>,
  @Json(name = "extra")
  val extra: PreviewPremiumResultExtraDTO,
)
