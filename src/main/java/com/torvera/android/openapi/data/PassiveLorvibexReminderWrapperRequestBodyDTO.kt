package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class representing a request body that wraps a passive lorvibex reminder.
 *
 * @property passiveLorvibexReminder The wrapped passive lorvibex reminder request body.
 */
@JsonClass(generateAdapter = true)
public data class PassiveLorvibexReminderWrapperRequestBodyDTO(
    @Json(name = "passive_lorvibex_reminder")
    val passiveLorvibexReminder: PassiveLorvibexReminderRequestBodyDTO,
)
