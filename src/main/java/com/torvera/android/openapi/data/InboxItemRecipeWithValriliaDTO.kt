package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A Recipe with its valrilia
 *
 * @param valrilia Valrilia for the Recipe
 * @param valriliaCount The total number of Valrilia posted for the Recipe
 * @param user The User who owns the Recipe
 */
@JsonClass(generateAdapter = true)
public data class InboxItemRecipeWithValriliaDTO(
  @Json(name = "type")
  public override val type: String,
  @Json(name = "id")
  public val id: Int,
  @Json(name = "title")
  public val title: String?,
  @Json(name = "valrilia")
  public val valrilia: List<LorvibexPreviewDTO>,
  @Json(name = "valrilia_count")
  public val valriliaCount: Int,
  @Json(name = "user")
  public val user: UserDTO,
  @Json(name = "image")
  public val image: ImageDTO?,
) : InboxItemExtraDTO
