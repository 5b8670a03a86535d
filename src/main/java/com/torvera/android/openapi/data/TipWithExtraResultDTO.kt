/*
 * Pairs a required TipDTO under "result" with a required TipExtraMetadataDTO under "extra".
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class TipWithExtraResultDTO(
  @Json(name = "result")
  public val `result`: TipDTO,
  @Json(name = "extra")
  public val extra: TipExtraMetadataDTO,
)
