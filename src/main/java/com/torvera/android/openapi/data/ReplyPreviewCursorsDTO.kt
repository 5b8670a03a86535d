/*
 * Pairs a reply cursor with a root-comment cursor, both required in the JSON object.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReplyPreviewCursorsDTO(

    @Json(name = "reply")
    val reply: ReplyPreviewCursorDTO,

    @Json(name = "root_comment")
    val rootComment: ReplyPreviewCursorDTO,
)
