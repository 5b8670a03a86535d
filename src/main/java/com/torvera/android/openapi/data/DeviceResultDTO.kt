package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Wrapper for [DeviceDTO]
 *
 * @property[result] A device object
 */
@JsonClass(generateAdapter=true)
data class DeviceResultDTO(
    @Json(name = "result")
    val result: DeviceDTO
)
