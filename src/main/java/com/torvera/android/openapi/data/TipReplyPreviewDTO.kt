/*
 * Models a tip reply preview: a type tag, an optional reply and root comment, and required
 * cursors.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TipReplyPreviewDTO(
    @Json(name = "type") val type: Type,
    @Json(name = "reply") val reply: CommentDTO?,
    @Json(name = "root_comment") val rootComment: CommentWithoutRepliesDTO?,
    @Json(name = "cursors") val cursors: ReplyPreviewCursorsDTO
) {
    /**
     * Type has one constant, so any other type string fails parsing.
     */
    @JsonClass(generateAdapter = false)
    enum class Type(private val value: String) {
        @Json(name = "tip_reply_preview")
        TIP_REPLY_PREVIEW("tip_reply_preview"),
    }
}
