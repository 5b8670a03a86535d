/*
 * Holds the same cursor fields as CursorPaginationExtraDTO, plus a total reacter count,
 * per-reaction counts, and follower and followee user id lists. Only totalReactersCount has a
 * default, which is 0. The three lists have no default and are non-nullable.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CursorPaginationWithReactersAndFollowExtraDTO(
  @Json(name = "before")
  public val before: String?,
  @Json(name = "after")
  public val after: String?,
  @Json(name = "next_cursor")
  public val nextCursor: String?,
  @Json(name = "limit")
  public val limit: Int,
  @Json(name = "links")
  public val links: CursorPaginationLinksDTO,
  @Json(name = "total_reacters_count")
  public val totalReactersCount: Int = 0,
  @Json(name = "reaction_counts")
  public val reactionCounts: List<ReactionCountDTO>,
  @Json(name = "follower_user_ids")
  public val followerUserIds: List<Int>,
  @Json(name = "followee_user_ids")
  public val followeeUserIds: List<Int>,
)
