/*
 * Moderation message payload with required type, id and created_at, and optional body, snippet,
 * recipe and user, each bound to its JSON key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ModerationMessageDTO(
  @Json(name = "type") val type: Type,
  @Json(name = "id") val id: Int,
  @Json(name = "body") val body: String?,
  @Json(name = "created_at") val createdAt: String,
  @Json(name = "snippet") val snippet: ModerationSnippetDTO?,
  @Json(name = "recipe") val recipe: RecipeDTO?,
  @Json(name = "user") val user: UserDTO?,
) {
  /**
   * Moshi's built-in enum handling reads this, so moderation/message is the only accepted string.
   */
  @JsonClass(generateAdapter = false)
  enum class Type(private val value: String) {
    @Json(name = "moderation/message") MODERATION_SLASH_MESSAGE("moderation/message");

  }
}
