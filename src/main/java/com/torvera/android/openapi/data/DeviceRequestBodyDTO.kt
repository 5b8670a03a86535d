/*
 * Carries the request body for registering a device. It has a nullable app version and typed
 * subscription lists instead of plain strings. Platform maps to the lowercase JSON strings android
 * and ios.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceRequestBodyDTO(
    @Json(name = "token") val token: String,
    @Json(name = "platform") val platform: Platform,
    @Json(name = "app_version") val appVersion: String?,
    @Json(name = "app_badge_subscriptions") val appBadgeSubscriptions: List<ChimeNotificationTypeDTO>,
    @Json(name = "push_notification_subscriptions") val pushNotificationSubscriptions: List<PushNotificationTypeDTO>,
) {
    @JsonClass(generateAdapter = false)
    enum class Platform(private val value: String) {
        @Json(name = "android")
        ANDROID("android"),

        @Json(name = "ios")
        IOS("ios"),
    }
}
