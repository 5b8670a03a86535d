/*
 * Request payload holding the required, non-null reply text under the JSON key "body".
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ModerationMessageReplyRequestBodyDTO(
  @Json(name = "body")
  public val body: String
)
