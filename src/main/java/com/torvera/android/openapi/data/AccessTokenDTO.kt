/*
 * A Moshi model for an access token payload: its type, the token string, the user id and the
 * private user record.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccessTokenDTO(
    @Json(name = "type") val type: Type,
    @Json(name = "token") val token: String,
    @Json(name = "user_id") val userId: Int,
    @Json(name = "user") val user: PrivateUserDTO
) {

    @JsonClass(generateAdapter = false)
    enum class Type(private val value: String) {
        @Json(name = "access_token") ACCESS_TOKEN("access_token")
    }
}
