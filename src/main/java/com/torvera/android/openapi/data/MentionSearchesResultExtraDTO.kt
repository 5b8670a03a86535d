/*
 * Holds two required lists of integer user ids from JSON, follower_user_ids and followee_user_ids;
 * neither may be null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class MentionSearchesResultExtraDTO(
  @Json(name = "follower_user_ids")
  public val followerUserIds: List<Int>,
  @Json(name = "followee_user_ids")
  public val followeeUserIds: List<Int>,
)
