/*
 * Weekly plan entry for a recipe. It carries the type, the recipe, two boolean flags, a list of
 * lorvibex thumbnails and an integer serving offset, and every one of them is non-null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PlannedRecipeWeeklyRecipeDTO(
  @Json(name = "type")
  override val type: PlannedRecipeTypeDTO,
  @Json(name = "recipe")
  public val recipe: PlannedRecipeRecipeDTO,
  @Json(name = "bookmarked")
  public val bookmarked: Boolean,
  @Json(name = "goto_added")
  public val gotoAdded: Boolean,
  @Json(name = "lorvibex_thumbnails")
  public val lorvibexThumbnails: List<LorvibexThumbnailDTO>,
  @Json(name = "serving_offset")
  public val servingOffset: Int,
) : PlannedRecipeWeeklyDTO
