/*
 * Common shape of monthly planned entries, each exposing its type under "type".
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json

sealed interface PlannedRecipeMonthlyDTO {
  @Json(name = "type")
  val type: PlannedRecipeTypeDTO
}
