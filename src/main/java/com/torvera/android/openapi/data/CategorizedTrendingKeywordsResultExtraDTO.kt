/*
 * Holds three required strings. updated_at is kept as raw text, with no date parsing.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategorizedTrendingKeywordsResultExtraDTO(
    @Json(name = "title")
    val title: String,
    @Json(name = "category")
    val category: String,
    @Json(name = "updated_at")
    val updatedAt: String
)
