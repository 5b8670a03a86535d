/*
 * Sealed supertype of weekly plan entries; every implementation exposes a type.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json

public sealed interface PlannedRecipeWeeklyDTO {
  @Json(name = "type")
  public val type: PlannedRecipeTypeDTO
}
