/*
 * Holds an authorization result: a required type tag plus an optional access token and optional
 * identity-provider OAuth data, mapped to snake_case JSON keys.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AuthorizationDTO(
  @Json(name = "type") public val type: Type,
  @Json(name = "authorization") public val authorization: AccessTokenDTO?,
  @Json(name = "identity_provider") public val identityProvider: OauthDataDTO?
) {
  @JsonClass(generateAdapter = false)
  public enum class Type(
    private val `value`: String
  ) {
    /**
     * Only the wire value "authorization" maps to this constant.
     */
    @Json(name = "authorization")
    AUTHORIZATION("authorization"),
  }
}
