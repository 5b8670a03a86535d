/*
 * Holds one image attached to a feed comment, linked through commentId and read from the JSON keys
 * named in @Json.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedCommentAttachmentDTO(
    @Json(name = "id") override val id: Long,
    @Json(name = "type") override val type: String,
    @Json(name = "comment_id") val commentId: Long,
    @Json(name = "image") val image: ImageDTO,
    @Json(name = "cursor") val cursor: String
) : FeedItemExtraDTO
