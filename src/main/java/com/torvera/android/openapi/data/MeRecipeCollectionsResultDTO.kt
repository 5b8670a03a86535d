/*
 * Pairs a list of recipe collections with its extra metadata, and both are required when parsed
 * from JSON.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeRecipeCollectionsResultDTO(
  @Json(name = "result")
  val result: List<RecipeCollectionWithRecipesDTO>,
  @Json(name = "extra")
  val extra: MeRecipeCollectionsResultExtraDTO
)
