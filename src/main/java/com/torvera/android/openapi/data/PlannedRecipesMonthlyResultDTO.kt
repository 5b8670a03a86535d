/*
 * Wraps a required list of PlannedRecipeMonthlyDTO entries;
 * PlannedRecipesMonthlyResultDTOJsonAdapter reads and writes it.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PlannedRecipesMonthlyResultDTO(
  @Json(name = "result")
  public val result: List<PlannedRecipeMonthlyDTO>
)
