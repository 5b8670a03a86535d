/*
 * Monthly entry that pairs a type with a recipe payload stored under the "recipe" key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PlannedRecipeMonthlyRecipeDTO(
  @Json(name = "type")
  override val type: PlannedRecipeTypeDTO,
  @Json(name = "recipe")
  val recipe: PlannedRecipeRecipeDTO
) : PlannedRecipeMonthlyDTO
