/*
 * Describes one follow record: its numeric id, the follower and followee users, and the
 * relationship flags, tagged by a type field that only accepts "follow_with_details". All five
 * fields are required.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class FollowWithDetailsDTO(
  @Json(name = "type")
  public val type: Type,
  @Json(name = "id")
  public val id: Int,
  @Json(name = "follower")
  public val follower: UserDTO,
  @Json(name = "followee")
  public val followee: UserDTO,
  @Json(name = "relationship")
  public val relationship: FollowRelationshipDTO,
) {
  @JsonClass(generateAdapter = false)
  public enum class Type(
    private val `value`: String,
  ) {
    @Json(name = "follow_with_details")
    FOLLOW_WITH_DETAILS("follow_with_details"),
  }
}
