/*
 * Wraps the preference request body under a single required notification_preferences key for
 * sending.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationPreferenceWrapperRequestBodyDTO(
    @Json(name = "notification_preferences") val notificationPreferences: NotificationPreferenceRequestBodyDTO
)
