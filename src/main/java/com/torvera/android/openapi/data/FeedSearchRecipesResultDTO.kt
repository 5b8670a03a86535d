/*
 * Pairs a search's recipe-and-author previews with its FeedSearchRecipesExtraDTO, and both are
 * required.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedSearchRecipesResultDTO(
    @Json(name = "result")
    val result: List<RecipeAndAuthorPreviewDTO>,
    @Json(name = "extra")
    val extra: FeedSearchRecipesExtraDTO
)
