/*
 * Holds the premium banner's required title and body text, plus an optional cta string that may be
 * null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LibraryPremiumBannerDTO(
    @Json(name = "title") val title: String,
    @Json(name = "body") val body: String,
    @Json(name = "cta") val cta: String?,
)
