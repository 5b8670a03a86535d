/*
 * Request body holding a payload string, its signature and an application ID, each required and
 * non-null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoogleIabAuthorizationRequestBodyDTO(
    @Json(name = "payload") val payload: String,
    @Json(name = "signature") val signature: String,
    @Json(name = "application_id") val applicationId: String
)
