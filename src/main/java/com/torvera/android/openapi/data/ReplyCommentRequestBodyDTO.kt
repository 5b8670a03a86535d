/*
 * Holds a required body string and a required share_to_feed flag, the payload the wrapper nests
 * under comment.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReplyCommentRequestBodyDTO(
    @Json(name = "body") val body: String,
    @Json(name = "share_to_feed") val shareToFeed: Boolean
)
