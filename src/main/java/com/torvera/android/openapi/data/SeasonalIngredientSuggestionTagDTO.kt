/*
 * Pairs a tag name with a query string. Both are required, non-null JSON strings.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SeasonalIngredientSuggestionTagDTO(
  @Json(name = "name")
  val name: String,
  @Json(name = "query")
  val query: String,
)
