/*
 * Pairs a required CookedRecipeDTO under result with a required extra object.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CookedRecipesResultDTO(
    @Json(name = "result") val result: CookedRecipeDTO,
    @Json(name = "extra") val extra: CookedRecipesResultExtraDTO,
)
