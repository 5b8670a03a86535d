package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Wraps a PremiumTabReminderDTO under the required result key of a JSON object.
 */
@JsonClass(generateAdapter = true)
data class PremiumTabReminderResultDTO(
    @Json(name = "result")
    val result: PremiumTabReminderDTO
)
