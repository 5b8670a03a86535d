/*
 * Holds one goto item of the list, with each property mapped to the snake_case key in its @Json
 * annotation; only upperLimit may be null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class OrganizeStatusesGotoDTO(
  @Json(name = "type")
  override val type: OrganizeStatusesItemTypeDTO,
  @Json(name = "added")
  public val added: Boolean,
  @Json(name = "upper_limit")
  public val upperLimit: Int?,
  @Json(name = "recipe_count")
  public val recipeCount: Int,
) : OrganizeStatusesItemDTO
