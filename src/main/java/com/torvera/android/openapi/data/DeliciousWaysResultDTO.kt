/*
 * Wraps the DeliciousWayDTO list carried under a JSON object's result key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliciousWaysResultDTO(
    @Json(name = "result") val result: List<DeliciousWayDTO>,
)
