/*
 * Holds a required name plus an optional email and marketing-notification flag; the flag maps to
 * the snake_case key accepts_all_marketing_notifications.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AccountUserDTO(
    @Json(name = "name") public val name: String,
    @Json(name = "email") public val email: String?,
    @Json(name = "accepts_all_marketing_notifications") public val acceptsAllMarketingNotifications: Boolean?,
)
