/*
 * Holds a focus point as relative x and y center coordinates plus a zoom ratio, all read as
 * required JSON floats.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FocusOptionDTO(
    @Json(name = "relative_center_point_x") val relativeCenterPointX: Float,
    @Json(name = "relative_center_point_y") val relativeCenterPointY: Float,
    @Json(name = "zoom_ratio") val zoomRatio: Float,
)
