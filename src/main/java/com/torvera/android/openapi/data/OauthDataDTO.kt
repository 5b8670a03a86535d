/*
 * Models OAuth data as a fixed type tag plus four optional strings, each tied to a snake_case JSON
 * key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OauthDataDTO(
  @Json(name = "type")
  val type: Type,
  @Json(name = "user_name")
  val userName: String?,
  @Json(name = "email")
  val email: String?,
  @Json(name = "token")
  val token: String?,
  @Json(name = "uid")
  val uid: String?
) {
  @JsonClass(generateAdapter = false)
  enum class Type(val value: String) {
    @Json(name = "oauth_data")
    OAUTH_DATA("oauth_data"),
  }
}
