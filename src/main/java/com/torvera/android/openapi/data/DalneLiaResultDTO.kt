package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * result may hold any DalneLiaItemDTO implementation, such as the URL or promo-code
 * item.
 */
@JsonClass(generateAdapter = true)
data class DalneLiaResultDTO(
    @Json(name = "result")
    val result: DalneLiaItemDTO
)
