/*
 * Weekly plan entry for a deleted recipe, pairing a required type with a required deleted_recipe
 * object.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PlannedRecipeWeeklyDeletedRecipeDTO(
  @Json(name = "type")
  override val type: PlannedRecipeTypeDTO,
  @Json(name = "deleted_recipe")
  public val deletedRecipe: PlannedRecipeDeletedRecipeDTO,
) : PlannedRecipeWeeklyDTO
