package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Holds the single required show_premium_tab_reminder flag, which Moshi reads and writes under
 * that key.
 */
@JsonClass(generateAdapter = true)
data class PremiumTabReminderDTO(
    @Json(name = "show_premium_tab_reminder")
    val showPremiumTabReminder: Boolean
)
