/*
 * Holds a required list of ReelIngredientWithRecipesDTO under result and a required
 * ReelIngredientsResultExtraDTO under extra.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReelIngredientsResultDTO(
    @Json(name = "result")
    val result: List<ReelIngredientWithRecipesDTO>,
    @Json(name = "extra")
    val extra: ReelIngredientsResultExtraDTO
)
