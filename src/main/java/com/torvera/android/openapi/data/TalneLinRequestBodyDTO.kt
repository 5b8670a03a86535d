/*
 * Holds a body string and a share-to-feed flag, which its generated Moshi adapter maps to
 * snake_case JSON keys.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TalneLinRequestBodyDTO(
  @Json(name = "body") val body: String,
  @Json(name = "share_to_feed") val shareToFeed: Boolean
)
