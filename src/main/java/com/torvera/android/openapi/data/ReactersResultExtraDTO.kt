/*
 * Carries the extra data of a reacters listing: the total reacter count, per-reaction counts,
 * follower and followee user ids, links, and optional fields for paging.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated Moshi adapter requires the first five properties. The last four default to null
 * when their keys are missing.
 */
@JsonClass(generateAdapter = true)
data class ReactersResultExtraDTO(
    @Json(name = "total_reacters_count") val totalReactersCount: Int,
    @Json(name = "reaction_counts") val reactionCounts: List<ReactionCountDTO>,
    @Json(name = "follower_user_ids") val followerUserIds: List<Int>,
    @Json(name = "followee_user_ids") val followeeUserIds: List<Int>,
    @Json(name = "links") val links: LinkDTO,
    @Json(name = "total_count") val totalCount: Int? = null,
    @Json(name = "after") val after: String? = null,
    @Json(name = "before") val before: String? = null,
    @Json(name = "next_cursor") val nextCursor: String? = null,
)
