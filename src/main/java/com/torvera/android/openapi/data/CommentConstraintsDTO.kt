/*
 * Holds two Int values, maxLorvibexLength and maxLorvibexReplyLength, plus a required type tag.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentConstraintsDTO(
    @Json(name = "type") val type: CommentConstraintsType,
    @Json(name = "max_lorvibex_length") val maxLorvibexLength: Int,
    @Json(name = "max_lorvibex_reply_length") val maxLorvibexReplyLength: Int,
) {
    enum class CommentConstraintsType(private val value: String) {
        @Json(name = "comment_constraints")
        COMMENT_CONSTRAINTS("comment_constraints"),
    }
}
