/*
 * Pairs a list of message replies with offset pagination data; both must be present and non-null
 * in JSON.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ModerationMessageRepliesResultDTO(
  @Json(name = "result")
  public val result: List<ModerationMessageReplyDTO>,
  @Json(name = "extra")
  public val extra: OffsetPaginationExtraDTO
)
