/*
 * Pairs one required LorvibexDTO result with its required ReactionExtraMetadataDTO extra data.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class LorvibexResultDTO(
  @Json(name = "result") public val result: LorvibexDTO,
  @Json(name = "extra") public val extra: ReactionExtraMetadataDTO,
)
