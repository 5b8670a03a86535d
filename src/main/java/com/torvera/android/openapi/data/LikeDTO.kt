package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** A like from a user. */
@JsonClass(generateAdapter = true)
data class LikeDTO(
  /** Type of like */
  @Json(name = "type")
  val type: LikeType,
  /** Time when this like was posted */
  @Json(name = "created_at")
  val createdAt: String,
  /** User who posted the like */
  @Json(name = "user")
  val user: UserDTO?
) {
  /** Type of like */
  enum class LikeType(private val value: String) {
    /**
     * Only the string "like" maps to LIKE. Moshi's enum adapter rejects any other value.
     */
    @Json(name = "like")
    LIKE("like")
  }
}
