package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents a page of cooksnapped recipes.
 */
@JsonClass(generateAdapter = true)
public data class MeCooksnappedRecipesResultDTO(
    @Json(name = "result")
    val result: List<YourSearchedRecipesCooksnappedDTO>,
    @Json(name = "extra")
    val extra: OffsetPaginationExtraDTO
)
