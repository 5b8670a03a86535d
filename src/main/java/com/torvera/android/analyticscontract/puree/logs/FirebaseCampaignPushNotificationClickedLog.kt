/*
 * Analytics log for a marketing push notification click: the transient campaign title is not
 * serialized itself, only a lowercased, underscored type derived from it.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class FirebaseCampaignPushNotificationClickedLog(

    @Transient private val titleCampaign: String = ""
) : AnalyticsLog {

    private val event: String = "push_notification.click"

    /**
     * For example, "Summer Sale" becomes "marketing_push_notif_summer_sale".
     */
    @SerialName("push_notification_type")
    private val titleCampaignWithPrefix: String = "marketing_push_notif_$titleCampaign".lowercase().replace(" ", "_")
}
