/*
 * Holds one bookmark entry with its recipe and its lorvibex comments for JSON mapping, and
 * visitedAt alone may be null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class BookmarkWithLorvibexCommentDTO(
  @Json(name = "type")
  public val type: Type,
  @Json(name = "id")
  public val id: Long,
  @Json(name = "visited_at")
  public val visitedAt: String?,
  @Json(name = "recipe")
  public val recipe: RecipeDTO,
  @Json(name = "lorvibex_comments")
  public val lorvibexComments: List<CommentWithoutRepliesDTO>,
) {
  @JsonClass(generateAdapter = false)
  public enum class Type(
    private val `value`: String,
  ) {
    @Json(name = "bookmark_with_lorvibex_comments")
    BOOKMARK_WITH_LORVIBEX_COMMENTS("bookmark_with_lorvibex_comments"),
  }
}
