/*
 * Analytics log for an in-app message click, carrying a fixed event name and a keyword built from
 * the campaign title, which is not serialized.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class FirebaseInAppMessageClickedLog(

    @Transient private val titleCampaign: String = "",
) : AnalyticsLog {

    private val event: String = "intercept_dialog.click"

    /**
     * For example, "Spring Promo" yields "marketing_intercept_spring_promo".
     */
    @SerialName("keyword")
    private val titleCampaignWithPrefix: String = "marketing_intercept_$titleCampaign".lowercase().replace(" ", "_")
}
