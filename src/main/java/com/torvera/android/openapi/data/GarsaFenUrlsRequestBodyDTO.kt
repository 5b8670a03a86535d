/*
 * Carries a page address as a URI together with its HTML string; both are required.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GarsaFenUrlsRequestBodyDTO(
    @Json(name = "url")
    val url: java.net.URI,
    @Json(name = "html")
    val html: String
)
