/*
 * Wraps a required list of RecipeDTO entries under the JSON key "result".
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PopularRecipesResultDTO(
  @Json(name = "result")
  public val result: List<RecipeDTO>
)
