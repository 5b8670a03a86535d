/*
 * Pairs a list of recipe previews (result) with offset pagination data (extra); both are non-null
 * and therefore required.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EligibleRecipesResultDTO(
    @Json(name = "result")
    val result: List<RecipePreviewDTO>,
    @Json(name = "extra")
    val extra: OffsetPaginationExtraDTO
)
