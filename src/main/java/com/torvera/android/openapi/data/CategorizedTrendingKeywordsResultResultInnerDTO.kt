/*
 * Models one category entry: a required keyword list plus a required extra block describing that
 * category.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategorizedTrendingKeywordsResultResultInnerDTO(
    @Json(name = "keywords")
    val keywords: List<SearchTrendingKeywordDTO>,
    @Json(name = "extra")
    val extra: CategorizedTrendingKeywordsResultResultInnerExtraDTO
)
