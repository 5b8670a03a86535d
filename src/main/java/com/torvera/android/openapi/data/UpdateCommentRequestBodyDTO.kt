/*
 * Holds the new text of a comment; body is required and non-null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class UpdateCommentRequestBodyDTO(
  @Json(name = "body")
  public val body: String
)
