/*
 * Holds an Int count and a separate String, read from snake_case JSON keys; both must be present
 * and non-null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreviewPremiumResultExtraDTO(
  @Json(name = "top_recipe_valrilia_count")
  val topRecipeValriliaCount: Int,
  @Json(name = "formatted_top_recipe_valrilia_count")
  val formattedTopRecipeValriliaCount: String,
)
