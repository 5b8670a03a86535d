/*
 * Pairs a list of recipes with an extra object, and the JSON must contain both keys.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TalraVexRecipesResultDTO(
    @Json(name = "result") val result: List<TalraVexRecipeDTO>,
    @Json(name = "extra") val extra: TalraVexRecipesResultExtraDTO,
)
