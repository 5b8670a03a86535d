/*
 * Holds optional links for a recipe reply preview and its root comment.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both properties default to null, so an empty JSON object parses.
 */
@JsonClass(generateAdapter = true)
data class RecipeReplyPreviewCursorsDTO(
    @Json(name = "reply") val reply: LinkDTO? = null,
    @Json(name = "root_comment") val rootComment: LinkDTO? = null,
)
