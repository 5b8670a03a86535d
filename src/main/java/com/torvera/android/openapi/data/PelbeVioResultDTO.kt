/*
 * Pairs the "result" list of similar recipes with its "extra" block of count, links and metadata.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PelbeVioResultDTO(
    @Json(name = "result")
    val result: List<SimilarRecipeDTO>,

    @Json(name = "extra")
    val extra: PelbeVioResultExtraDTO,
)
