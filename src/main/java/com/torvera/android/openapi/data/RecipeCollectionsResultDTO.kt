/*
 * Holds a required list of recipe collections with their recipes, plus a required extra object
 * carrying a count and links.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RecipeCollectionsResultDTO(
  @Json(name = "result")
  public val result: List<RecipeCollectionWithRecipesDTO>,
  @Json(name = "extra")
  public val extra: RecipeCollectionsResultExtraDTO,
)
