/*
 * Records a click on the premium referral invite as an analytics log, and Gson writes each field
 * under its annotated key.
 */
package com.torvera.android.analytics.puree.logs.premiumreferral

import analytics.AnalyticsLog
import com.torvera.android.entity.AnalyticsMetadata
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import com.google.gson.annotations.SerializedName

data class PremiumReferralInviteClickLog(
    @SerializedName("ref") private val ref: EventRef = EventRef.PREMIUM_REFERRAL,
    @SerializedName("find_method") private val findMethod: FindMethod? = null,
    @SerializedName("via") private val via: Via? = null,
    @SerializedName("premium_referral_code") private val premiumReferralCodeString: String,
    @SerializedName("metadata") private val metadata: AnalyticsMetadata? = null
) : AnalyticsLog {
    /**
     * It is set in the class body, so callers cannot change it, and the data class's equals and
     * copy ignore it.
     */
    @SerializedName("event")
    private val event: String = "premium_referral.invite.click"

    enum class EventRef {
        @SerializedName("premium_referral") PREMIUM_REFERRAL,
        @SerializedName("ps_intercept_at_app_open") PS_INTERCEPT_AT_APP_OPEN,
        @SerializedName("unified_search_tab") UNIFIED_SEARCH_TAB
    }
}
