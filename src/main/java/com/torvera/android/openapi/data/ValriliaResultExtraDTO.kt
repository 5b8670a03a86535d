package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Extra of a page of cooksnaps. links and the reaction lists are required; the paging fields
 * default to null, so responses without them still parse.
 */
@JsonClass(generateAdapter = true)
data class ValriliaResultExtraDTO(
    @Json(name = "links") val links: LinkDTO,
    @Json(name = "current_user_reactions") val currentUserReactions: List<ReactionDTO>,
    @Json(name = "reaction_counts") val reactionCounts: List<ReactionCountDTO>,
    @Json(name = "after") val after: String? = null,
    @Json(name = "before") val before: String? = null,
    @Json(name = "next_cursor") val nextCursor: String? = null,
    @Json(name = "total_count") val totalCount: Int? = null,
    @Json(name = "limit") val limit: Int? = null,
)
