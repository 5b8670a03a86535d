package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Extra of a page of comments. The counts, links and reaction lists are required; the cursors
 * default to null, so responses without them still parse.
 */
@JsonClass(generateAdapter = true)
data class CommentsResultExtraDTO(
    @Json(name = "total_count") val totalCount: Int,
    @Json(name = "links") val links: LinkDTO,
    @Json(name = "current_user_reactions") val currentUserReactions: List<ReactionDTO>,
    @Json(name = "reaction_counts") val reactionCounts: List<ReactionCountDTO>,
    @Json(name = "comments_count") val commentsCount: Int,
    @Json(name = "after") val after: String? = null,
    @Json(name = "before") val before: String? = null,
    @Json(name = "next_cursor") val nextCursor: String? = null,
)
