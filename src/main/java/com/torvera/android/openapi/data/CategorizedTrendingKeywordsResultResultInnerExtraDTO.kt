/*
 * Models the extra block of a category entry: three required strings, with updatedAt read from
 * "updated_at".
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategorizedTrendingKeywordsResultResultInnerExtraDTO(
    @Json(name = "title")
    val title: String,
    @Json(name = "category")
    val category: String,
    @Json(name = "updated_at")
    val updatedAt: String
)
