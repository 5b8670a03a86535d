/*
 * Wraps an auth methods configuration under a required JSON key named result.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AuthMethodsConfigResultDTO(
  @Json(name = "result")
  val result: AuthMethodsConfigDTO,
)
