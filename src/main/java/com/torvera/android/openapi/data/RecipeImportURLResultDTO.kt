/*
 * Holds the RecipeImportURLResultResultDTO that Moshi reads and writes under the key result.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecipeImportURLResultDTO(
  @Json(name = "result")
  val result: RecipeImportURLResultResultDTO,
)
