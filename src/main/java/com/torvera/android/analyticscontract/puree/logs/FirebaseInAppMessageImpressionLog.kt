/*
 * Analytics log for an in-app message impression: it builds the same keyword as the click log but
 * uses the event name intercept_dialog.show.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class FirebaseInAppMessageImpressionLog(

    @Transient private val titleCampaign: String = "",
) : AnalyticsLog {

    private val event: String = "intercept_dialog.show"

    /**
     * Only space characters become underscores, so other whitespace and punctuation stay in the
     * keyword.
     */
    @SerialName("keyword") private val titleCampaignWithPrefix: String = "marketing_intercept_$titleCampaign".lowercase().replace(" ", "_")
}
