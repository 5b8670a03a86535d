package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Wraps a required result array in which each element must parse as a PremiumUserVoiceDTO.
 */
@JsonClass(generateAdapter = true)
data class PremiumUserVoicesResultDTO(
    @Json(name = "result")
    val result: List<PremiumUserVoiceDTO>
)
