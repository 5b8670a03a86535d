/*
 * Holds a list of UserLorvibexDTO results and one required extra object, both read and written
 * through the generated adapter.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UsersValriliaResultDTO(
  @Json(name = "result") val result: List<UserLorvibexDTO>,
  @Json(name = "extra") val extra: UsersValriliaResultExtraDTO
)
