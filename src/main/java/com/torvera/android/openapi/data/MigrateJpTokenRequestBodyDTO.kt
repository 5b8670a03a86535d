/*
 * Carries two nullable strings under the keys refresh_token and device_identifier_token, with no
 * payload or signature.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MigrateJpTokenRequestBodyDTO(
    @Json(name = "refresh_token")
    val refreshToken: String?,
    @Json(name = "device_identifier_token")
    val deviceIdentifierToken: String?,
)
