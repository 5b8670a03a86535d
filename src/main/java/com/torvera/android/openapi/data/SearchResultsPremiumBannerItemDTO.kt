/*
 * Wraps a single required ImageDTO for one premium banner entry in search results.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchResultsPremiumBannerItemDTO(
    @Json(name = "image")
    val image: ImageDTO
)
