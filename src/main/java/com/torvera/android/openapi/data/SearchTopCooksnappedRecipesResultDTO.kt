/*
 * Pairs the list of matching recipes with the extra block, and both are required in JSON.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchTopCooksnappedRecipesResultDTO(
    @Json(name = "result")
    val result: List<SearchTopCooksnappedRecipeDTO>,
    @Json(name = "extra")
    val extra: SearchTopCooksnappedRecipesExtraDTO
)
