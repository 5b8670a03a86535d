/*
 * Wraps one required AuthorizationDTO under the JSON key "result".
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AuthorizationResultDTO(
  @Json(name = "result") public val result: AuthorizationDTO
)
