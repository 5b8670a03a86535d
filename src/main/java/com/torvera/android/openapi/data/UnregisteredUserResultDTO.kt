/*
 * Wraps an access token under the required JSON key result.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class UnregisteredUserResultDTO(
  @Json(name = "result")
  public val result: AccessTokenDTO
)
