/*
 * Wraps a single moderation message reply under the required JSON key "result".
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ModerationMessageReplyResultDTO(
  @Json(name = "result")
  public val result: ModerationMessageReplyDTO
)
