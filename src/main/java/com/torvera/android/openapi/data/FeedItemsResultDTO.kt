/*
 * Holds a list of feed items under "result" and extra data under "extra"; both are required and
 * non-null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class FeedItemsResultDTO(
  @Json(name = "result")
  public val result: List<FeedItemDTO>,
  @Json(name = "extra")
  public val extra: FeedItemsResultExtraDTO,
)
