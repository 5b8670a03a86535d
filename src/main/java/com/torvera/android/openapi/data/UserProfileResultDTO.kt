/*
 * Pairs a user profile under "result" with its "extra" object; neither may be null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserProfileResultDTO(
  @Json(name = "result") val result: UserProfileDTO,
  @Json(name = "extra") val extra: UserProfileResultExtraDTO
)
