/*
 * Carries a required type tag and optional title and sku strings for a premium expiration
 * reminder.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PremiumExpirationReminderDTO(
    @Json(name = "type")
    val type: Type,
    @Json(name = "title")
    val title: String?,
    @Json(name = "sku")
    val sku: String?
) {
    /**
     * The tag must be exactly premium/expiration_reminder; the slash is part of the JSON value and
     * is kept in the constant name as SLASH.
     */
    @JsonClass(generateAdapter = false)
    enum class Type(private val value: String) {
        @Json(name = "premium/expiration_reminder")
        PREMIUM_SLASH_EXPIRATION_REMINDER("premium/expiration_reminder");
    }
}
