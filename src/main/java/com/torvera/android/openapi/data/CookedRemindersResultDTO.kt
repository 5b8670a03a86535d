/*
 * Wraps a list of cooked reminders under the JSON key result.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CookedRemindersResultDTO(
    @Json(name = "result") val result: List<CookedReminderDTO>,
)
