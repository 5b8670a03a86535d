/*
 * Describes, for Moshi's generated adapter, the object a comment is attached to, with its owner's
 * thumbnail and an optional heading and image; the nested enums map fixed JSON strings to
 * constants through their @Json names.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CommentableDTO(
  @Json(name = "type")
  public val type: Type,
  @Json(name = "id")
  public val id: Int,
  @Json(name = "model")
  public val model: Model,
  @Json(name = "heading")
  public val heading: String?,
  @Json(name = "user")
  public val user: UserThumbnailDTO,
  @Json(name = "image")
  public val image: ImageDTO?
) {
  @JsonClass(generateAdapter = false)
  public enum class Type(
    private val `value`: String
  ) {
    /**
     * Only this one value is accepted; Moshi's enum adapter rejects any other string.
     */
    @Json(name = "commentable")
    COMMENTABLE("commentable"),
  }

  @JsonClass(generateAdapter = false)
  public enum class Model(
    private val `value`: String
  ) {
    @Json(name = "tip")
    TIP("tip"),
    @Json(name = "recipe")
    RECIPE("recipe"),
    @Json(name = "lorvibex")
    LORVIBEX("lorvibex"),
  }
}
