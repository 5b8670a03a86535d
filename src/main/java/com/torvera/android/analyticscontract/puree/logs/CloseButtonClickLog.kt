/*
 * Gson record of a close-button click. It has an optional ref, an optional keyword and optional
 * metadata, and its event name is fixed.
 */
package com.torvera.android.analyticscontract.puree.logs

import com.torvera.android.entity.AnalyticsMetadata
import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog
data class CloseButtonClickLog(
    @SerializedName("ref") private val ref: EventRef? = null,
    @SerializedName("keyword") private val keyword: Keyword? = null,
    @SerializedName("metadata") private val metadata: AnalyticsMetadata? = null
) : AnalyticsLog {

    /**
     * Declared in the body rather than the constructor, so it is left out of the data class
     * equals, hashCode, toString and copy.
     */
    @SerializedName("event")
    private val event: String = "close_button.click"

    /**
     * Records whether the referral dialog was closed before or after sharing.
     */
    enum class Keyword {
        @SerializedName("dismiss_without_referral_share")
        DISMISS_WITHOUT_REFERRAL_SHARE,

        @SerializedName("dismiss_after_referral_share")
        DISMISS_AFTER_REFERRAL_SHARE
    }

    enum class EventRef {
        @SerializedName("premium_gifts_page")
        PREMIUM_GIFTS_PAGE,

        @SerializedName("ps_intercept_at_app_open")
        PS_INTERCEPT_AT_APP_OPEN
    }
}
