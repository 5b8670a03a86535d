/*
 * Holds the single comment returned in a "result" JSON field.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentResultDTO(
  @Json(name = "result") val result: CommentDTO
)
