/*
 * Carries the values of a JSON object with keys total_count, links, follower_user_ids and
 * followee_user_ids; all four are required and non-null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class OffsetPaginationWithFollowExtraDTO(
  @Json(name = "total_count")
  public val totalCount: Int,
  @Json(name = "links")
  public val links: OffsetPaginationLinksDTO,
  @Json(name = "follower_user_ids")
  public val followerUserIds: List<Int>,
  @Json(name = "followee_user_ids")
  public val followeeUserIds: List<Int>
)
