/*
 * Pairs a required token with an optional uid, each bound to the JSON key of the same name.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AccountOauthDTO(
    @Json(name = "token") public val token: String,
    @Json(name = "uid") public val uid: String?,
)
