/*
 * Response holding a required list of recipes and a required extra object, mapped from keys result
 * and extra.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReelRecipesResultDTO(
    @Json(name = "result")
    val result: List<ReelRecipeDTO>,
    @Json(name = "extra")
    val extra: ReelRecipesResultExtraDTO,
)
