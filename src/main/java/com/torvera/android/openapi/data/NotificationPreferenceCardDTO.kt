/*
 * Three required strings for a notification-preference card, each mapped to a snake_case JSON key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationPreferenceCardDTO(
    @Json(name = "leading_text") val leadingText: String,
    @Json(name = "details") val details: String,
    @Json(name = "button_text") val buttonText: String,
)
