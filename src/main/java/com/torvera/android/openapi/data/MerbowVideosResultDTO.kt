/*
 * Wraps a required "result" array as a list of VideoDTO entries.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MerbowVideosResultDTO(
    @Json(name = "result")
    val result: List<VideoDTO>
)
