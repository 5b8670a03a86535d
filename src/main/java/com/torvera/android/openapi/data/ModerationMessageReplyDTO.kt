/*
 * Models one reply to a moderation message. The type, the parent and own ids, and the creation
 * time are required; body, snippet, recipe and user are optional.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ModerationMessageReplyDTO(
  @Json(name = "type")
  public val type: ModerationMessageReplyDTO.Type,
  @Json(name = "parent_id")
  public val parentId: Int,
  @Json(name = "id")
  public val id: Int,
  @Json(name = "body")
  public val body: String?,
  @Json(name = "created_at")
  public val createdAt: String,
  @Json(name = "snippet")
  public val snippet: ModerationSnippetDTO?,
  @Json(name = "recipe")
  public val recipe: RecipeDTO?,
  @Json(name = "user")
  public val user: UserDTO?
) {
  /**
   * Only the string "moderation/message_reply" maps to a constant, so decoding any other type
   * value fails.
   */
  @JsonClass(generateAdapter = false)
  public enum class Type(
    private val `value`: String
  ) {
    @Json(name = "moderation/message_reply")
    MODERATION_SLASH_MESSAGE_REPLY("moderation/message_reply"),
  }
}
