/*
 * Wraps a required list of top sources under the result key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TalraVexTopResultDTO(
  @Json(name = "result") val result: List<TalraVexTopSourceDTO>
)
