/*
 * Pairs a total_count integer with a links object; neither field is nullable, and neither has a
 * default.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RecipeCollectionsResultExtraDTO(
  @Json(name = "total_count")
  public val totalCount: Int,
  @Json(name = "links")
  public val links: LinkDTO,
)
