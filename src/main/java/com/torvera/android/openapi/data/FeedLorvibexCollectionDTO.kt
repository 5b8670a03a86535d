/*
 * Holds a feed item that groups comments: id and type satisfy FeedItemExtraDTO, with a title and
 * CommentWithoutRepliesDTO entries.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedLorvibexCollectionDTO(
    @Json(name = "id")
    override val id: Long,
    @Json(name = "type")
    override val type: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "lorvibex_comments")
    val lorvibexComments: List<CommentWithoutRepliesDTO>
) : FeedItemExtraDTO
