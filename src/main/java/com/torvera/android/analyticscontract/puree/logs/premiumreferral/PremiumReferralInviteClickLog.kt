/*
 * Analytics log for an invite click in the premium referral flow. The caller must pass the
 * referral code string, and every other constructor field has a default. Gson writes each field
 * under its SerializedName key, and a fixed event name is written alongside them.
 */
package com.torvera.android.analyticscontract.puree.logs.premiumreferral

import com.torvera.android.entity.AnalyticsMetadata
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog
data class PremiumReferralInviteClickLog(
    @SerializedName("ref")
    private val ref: EventRef = EventRef.PREMIUM_REFERRAL,
    @SerializedName("find_method")
    private val findMethod: FindMethod? = null,
    @SerializedName("via")
    private val via: Via? = null,
    @SerializedName("premium_referral_code")
    private val premiumReferralCodeString: String,
    @SerializedName("metadata")
    private val metadata: AnalyticsMetadata? = null
) : AnalyticsLog {

    /**
     * Declared in the body, so equals, hashCode and copy ignore it, but Gson still serializes it.
     */
    @SerializedName("event")
    private val event: String = "premium_referral.invite.click"

    /**
     * Each constant is serialized as its SerializedName string, so PREMIUM_REFERRAL is written as
     * "premium_referral".
     */
    enum class EventRef {
        @SerializedName("premium_referral")
        PREMIUM_REFERRAL,

        @SerializedName("ps_intercept_at_app_open")
        PS_INTERCEPT_AT_APP_OPEN,

        @SerializedName("unified_search_tab")
        UNIFIED_SEARCH_TAB
    }
}
