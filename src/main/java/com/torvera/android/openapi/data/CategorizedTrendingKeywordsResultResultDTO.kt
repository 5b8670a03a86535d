/*
 * Holds the keywords list and the extra object of a categorized trending-keywords result; both are
 * required, non-null JSON fields.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategorizedTrendingKeywordsResultResultDTO(
    @Json(name = "keywords") val keywords: List<SearchTrendingKeywordDTO>,
    @Json(name = "extra") val extra: CategorizedTrendingKeywordsResultExtraDTO,
)
