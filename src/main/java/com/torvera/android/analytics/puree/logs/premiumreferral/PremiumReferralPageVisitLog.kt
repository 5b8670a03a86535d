/*
 * Records a visit to the premium referral page, and all three constructor fields are optional and
 * default to null.
 */
package com.torvera.android.analytics.puree.logs.premiumreferral

import analytics.AnalyticsLog
import com.torvera.android.entity.AnalyticsMetadata
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import com.google.gson.annotations.SerializedName

data class PremiumReferralPageVisitLog(
    @SerializedName("find_method") private val findMethod: FindMethod? = null,
    @SerializedName("via") private val via: Via? = null,
    @SerializedName("metadata") private val metadata: AnalyticsMetadata? = null
) : AnalyticsLog {
    /**
     * It is set in the class body, so the event name is fixed and the data class's equals and copy
     * leave it out.
     */
    @SerializedName("event")
    private val event: String = "premium_referral.page.visit"
}
