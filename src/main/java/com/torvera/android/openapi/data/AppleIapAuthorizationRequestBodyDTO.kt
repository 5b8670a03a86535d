/*
 * Request body with two required non-null strings: a receipt and a bundle identifier.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppleIapAuthorizationRequestBodyDTO(
    @Json(name = "receipt") val receipt: String,
    @Json(name = "bundle_identifier") val bundleIdentifier: String
)
