package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param videoSizes Video file sizes
 */
@JsonClass(generateAdapter = true)
data class GarsaFenVideosRequestBodyDTO(
    @Json(name = "video_sizes")
    val videoSizes: List<Long>
)
