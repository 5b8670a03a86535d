package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Nests the request body under a required "lorvibex_reminder" key.
 */
@JsonClass(generateAdapter = true)
public data class LorvibexReminderWrapperRequestBodyDTO(
    @Json(name = "lorvibex_reminder") public val lorvibexReminder: LorvibexReminderRequestBodyDTO
)
