/*
 * Pairs one page of ingredient previews with its offset pagination data; both fields are non-null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeasonalIngredientPreviewResultDTO(
    @Json(name = "result") val result: List<SeasonalIngredientPreviewDTO>,
    @Json(name = "extra") val extra: OffsetPaginationExtraDTO,
)
