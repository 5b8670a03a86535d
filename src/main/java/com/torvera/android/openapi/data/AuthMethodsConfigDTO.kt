/*
 * Describes which signup and login methods are offered: a type tag, primary and secondary signup
 * method lists and a login method list, all required.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AuthMethodsConfigDTO(
  @Json(name = "type")
  val type: Type,
  @Json(name = "primary")
  val primary: List<SignupMethodDTO>,
  @Json(name = "secondary")
  val secondary: List<SignupMethodDTO>,
  @Json(name = "login")
  val login: List<LoginMethodDTO>,
) {
  @JsonClass(generateAdapter = false)
  public enum class Type(
    public val `value`: String,
  ) {
    @Json(name = "auth_methods_config")
    AUTH_METHODS_CONFIG("auth_methods_config"),
  }
}
