/*
 * Monthly entry that pairs a type with a text payload stored under the "text" key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PlannedRecipeMonthlyTextDTO(
  @Json(name = "type")
  override val type: PlannedRecipeTypeDTO,
  @Json(name = "text")
  val text: PlannedRecipeTextDTO
) : PlannedRecipeMonthlyDTO
