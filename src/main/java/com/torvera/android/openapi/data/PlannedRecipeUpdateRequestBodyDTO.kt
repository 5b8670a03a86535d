/*
 * Request body for updating a planned recipe; planned_date is required, while position and
 * serving_offset may be null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PlannedRecipeUpdateRequestBodyDTO(
  @Json(name = "planned_date")
  public val plannedDate: String,
  @Json(name = "position")
  public val position: Int?,
  @Json(name = "serving_offset")
  public val servingOffset: Int?,
)
