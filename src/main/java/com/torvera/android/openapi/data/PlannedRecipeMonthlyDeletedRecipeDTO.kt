/*
 * Monthly entry that pairs a type with a deleted recipe payload read from the "deleted_recipe"
 * key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PlannedRecipeMonthlyDeletedRecipeDTO(
  @Json(name = "type")
  override val type: PlannedRecipeTypeDTO,
  @Json(name = "deleted_recipe")
  val deletedRecipe: PlannedRecipeDeletedRecipeDTO
) : PlannedRecipeMonthlyDTO
