/*
 * Pairs a single recommended collection item with its extra data, read from the JSON keys "result"
 * and "extra".
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendedCollectionItemResultDTO(
    @Json(name = "result") val result: RecommendedCollectionItemDTO,
    @Json(name = "extra") val extra: RecommendedCollectionItemResultExtraDTO
)
