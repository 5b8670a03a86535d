/*
 * Models a response whose one required "result" key holds a list of category entries.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategorizedTrendingKeywordsResultDTO(
    @Json(name = "result")
    val result: List<CategorizedTrendingKeywordsResultResultInnerDTO>
)
