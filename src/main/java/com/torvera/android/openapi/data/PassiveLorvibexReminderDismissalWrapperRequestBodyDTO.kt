/*
 * Request body that nests the dismissal payload under the JSON key
 * passive_lorvibex_reminder_dismissal as its one required field.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PassiveLorvibexReminderDismissalWrapperRequestBodyDTO(
    @Json(name = "passive_lorvibex_reminder_dismissal")
    val passiveLorvibexReminderDismissal: PassiveLorvibexReminderDismissalRequestBodyDTO
)
