/*
 * Holds one item as the JSON gives it, with type, id, created_at, user, attachments and recipe
 * required, while body, edited_at and replying_once_by_the_author may be null or absent.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LorvibexDTO(
  @Json(name = "type")
  val type: Type,
  @Json(name = "id")
  val id: Long,
  @Json(name = "body")
  val body: String?,
  @Json(name = "created_at")
  val createdAt: String,
  @Json(name = "edited_at")
  val editedAt: String?,
  @Json(name = "user")
  val user: UserThumbnailDTO,
  @Json(name = "attachments")
  val attachments: List<CommentAttachmentDTO>,
  @Json(name = "recipe")
  val recipe: RecipeAndAuthorPreviewDTO,
  @Json(name = "replying_once_by_the_author")
  val replyingOnceByTheAuthor: Boolean?,
) {
  @JsonClass(generateAdapter = false)
  enum class Type(
    private val value: String,
  ) {
    @Json(name = "lorvibex")
    LORVIBEX("lorvibex"),
  }
}
