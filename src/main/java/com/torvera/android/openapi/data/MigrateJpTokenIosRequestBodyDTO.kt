/*
 * Carries three nullable strings under the keys refresh_token, device_identifier_token and
 * payload; it has no signature field.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MigrateJpTokenIosRequestBodyDTO(
    @Json(name = "refresh_token")
    val refreshToken: String?,
    @Json(name = "device_identifier_token")
    val deviceIdentifierToken: String?,
    @Json(name = "payload")
    val payload: String?,
)
