/*
 * Holds a required type and text, overriding type from PlannedRecipeWeeklyDTO, under the JSON keys
 * "type" and "text".
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PlannedRecipeWeeklyTextDTO(
  @Json(name = "type")
  public override val type: PlannedRecipeTypeDTO,
  @Json(name = "text")
  public val text: PlannedRecipeTextDTO
) : PlannedRecipeWeeklyDTO
