/*
 * Holds the follow state between two users as two booleans, tagged by a type field whose only
 * accepted JSON value is "follows/relationship"; any other string fails to parse.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class FollowRelationshipDTO(
  @Json(name = "type")
  public val type: Type,
  @Json(name = "following_other_user")
  public val followingOtherUser: Boolean,
  @Json(name = "user_follows_me")
  public val userFollowsMe: Boolean,
) {
  @JsonClass(generateAdapter = false)
  public enum class Type(
    private val `value`: String,
  ) {
    @Json(name = "follows/relationship")
    FOLLOWS_SLASH_RELATIONSHIP("follows/relationship"),
  }
}
