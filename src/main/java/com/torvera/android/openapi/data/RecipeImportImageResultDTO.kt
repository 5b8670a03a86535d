/*
 * Wraps the single "result" key of a JSON object as a non-null nested value.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RecipeImportImageResultDTO(
  @Json(name = "result")
  public val result: RecipeImportImageResultResultDTO,
)
