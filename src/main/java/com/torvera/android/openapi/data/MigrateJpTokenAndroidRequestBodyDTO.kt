/*
 * Carries four nullable strings, refresh_token, device_identifier_token, payload and signature,
 * that Moshi reads and writes under those snake_case keys; any of them may be absent or null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MigrateJpTokenAndroidRequestBodyDTO(
    @Json(name = "refresh_token")
    val refreshToken: String?,
    @Json(name = "device_identifier_token")
    val deviceIdentifierToken: String?,
    @Json(name = "payload")
    val payload: String?,
    @Json(name = "signature")
    val signature: String?,
)
