/*
 * Describes one image attached to a comment: its id, the id of its comment, the image and a cursor
 * string, all required.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentAttachmentDTO(
    @Json(name = "type")
    val type: Type,
    @Json(name = "id")
    val id: Long,
    @Json(name = "image")
    val image: ImageDTO,
    @Json(name = "comment_id")
    val commentId: Long,
    @Json(name = "cursor")
    val cursor: String
) {
    @JsonClass(generateAdapter = false)
    enum class Type(private val value: String) {
        @Json(name = "comment_attachment")
        COMMENT_ATTACHMENT("comment_attachment")
    }
}
