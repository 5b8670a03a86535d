/*
 * Holds a device token with the push subscription types enabled for it.
 */
package com.torvera.android.entity.notification

data class DeviceResult(
    val token: String,
    val pushNotificationSubscriptions: List<NotificationSubscriptionType>,
)
