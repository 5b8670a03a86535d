/*
 * A Moshi model for a response envelope whose single required result field holds an access token.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccessTokenResultDTO(
    @Json(name = "result") val result: AccessTokenDTO
)
