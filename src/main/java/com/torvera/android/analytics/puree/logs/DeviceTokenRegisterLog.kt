/*
 * Nests a push token and its subscription lists under one "device" key in the payload.
 */
package com.torvera.android.analytics.puree.logs

import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog
class DeviceTokenRegisterLog(
    token: String,
    badgeSubscriptions: List<String>,
    notificationSubscriptions: List<String>
) : AnalyticsLog {

    /**
     * The constructor parameters are not properties, so they reach the payload only through this
     * object.
     */
    @SerializedName("device")
    private val device = Device(
        token,
        badgeSubscriptions,
        notificationSubscriptions = notificationSubscriptions
    )

    /**
     * The named argument at the call site lets platform keep its "android" default.
     */
    private class Device(
        @SerializedName("token") private val token: String,
        @SerializedName("app_badge_subscriptions") private val badgeSubscriptions: List<String>,
        @SerializedName("platform") private val platform: String = "android",
        @SerializedName("push_notification_subscriptions") private val notificationSubscriptions: List<String>
    )
}
