/*
 * Carries a page of TipDTO items under "result" and offset pagination data under "extra".
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class TipsResultDTO(
  @Json(name = "result")
  public val `result`: List<TipDTO>,
  @Json(name = "extra")
  public val extra: OffsetPaginationExtraDTO,
)
