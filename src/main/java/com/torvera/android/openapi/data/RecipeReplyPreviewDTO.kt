/*
 * Models a reply preview for a recipe as JSON holds it: the reply and root comment may be absent,
 * while the recipe and paging cursors are always present.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecipeReplyPreviewDTO(
    @Json(name = "type") val type: Type,
    @Json(name = "reply") val reply: CommentDTO?,
    @Json(name = "root_comment") val rootComment: CommentWithoutRepliesDTO?,
    @Json(name = "recipe") val recipe: RecipePreviewDTO,
    @Json(name = "cursors") val cursors: ReplyPreviewCursorsDTO,
) {

    /**
     * The enum has a single constant, so a "type" value only decodes when it is exactly
     * "recipe_reply_preview".
     */
    @JsonClass(generateAdapter = false)
    enum class Type(private val value: String) {
        @Json(name = "recipe_reply_preview")
        RECIPE_REPLY_PREVIEW("recipe_reply_preview"),
    }
}
