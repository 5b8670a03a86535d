/*
 * Builds a device-token registration payload that serializes as one nested device object.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName

class DeviceTokenRegisterLog(
    token: String,
    badgeSubscriptions: List<String>,
    notificationSubscriptions: List<String>
) : AnalyticsLog {

    private class Device(
        @SerializedName("token") private val token: String,
        @SerializedName("app_badge_subscriptions") private val badgeSubscriptions: List<String>,
        @SerializedName("platform") private val platform: String = "android",
        @SerializedName("push_notification_subscriptions") private val notificationSubscriptions: List<String>
    )

    /**
     * Constructor parameters are not stored as properties, so they reach the JSON only through
     * this object; naming the last argument lets platform keep its android default.
     */
    @SerializedName("device")
    private val device = Device(token, badgeSubscriptions, notificationSubscriptions = notificationSubscriptions)
}
