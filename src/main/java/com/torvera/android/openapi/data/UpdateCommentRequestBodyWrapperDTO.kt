/*
 * Nests an UpdateCommentRequestBodyDTO under the required JSON key comment, giving the shape
 * {"comment":{"body":…}}.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class UpdateCommentRequestBodyWrapperDTO(
  @Json(name = "comment")
  public val comment: UpdateCommentRequestBodyDTO
)
