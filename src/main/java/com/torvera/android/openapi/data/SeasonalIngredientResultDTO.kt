/*
 * Holds one SeasonalIngredientDTO with its RecommendedCollectionItemResultExtraDTO. Both are
 * required, and Moshi serializes the class through SeasonalIngredientResultDTOJsonAdapter.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SeasonalIngredientResultDTO(
  @Json(name = "result")
  val result: SeasonalIngredientDTO,
  @Json(name = "extra")
  val extra: RecommendedCollectionItemResultExtraDTO,
)
