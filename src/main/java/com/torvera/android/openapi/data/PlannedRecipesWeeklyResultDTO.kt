/*
 * Wraps a required list of PlannedRecipeWeeklyDTO entries;
 * PlannedRecipesWeeklyResultDTOJsonAdapter reads and writes it.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PlannedRecipesWeeklyResultDTO(
  @Json(name = "result")
  public val result: List<PlannedRecipeWeeklyDTO>
)
