package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Wrapper for [DeviceRequestBodyDTO]
 *
 * @property[device] Device needed for the request body
 */
@JsonClass(generateAdapter = true)
data class DeviceRequestBodyWrapperDTO(
    @Json(name = "device")
    val device: DeviceRequestBodyDTO
)
