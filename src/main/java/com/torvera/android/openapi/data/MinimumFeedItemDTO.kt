/*
 * Feed entry carrying only a required integer id and a required type string.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MinimumFeedItemDTO(
  @Json(name = "id") val id: Int,
  @Json(name = "type") val type: String,
)
