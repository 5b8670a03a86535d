/*
 * Gson-mapped record of a handled deep link, sent as an AnalyticsLog. Action and target are plain
 * strings, so the nested custom enums reach them through toString.
 */
package com.torvera.android.analytics.puree.logs

import com.torvera.android.entity.Via
import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog
import java.util.Locale

data class DeepLinkLog(
    @SerializedName("action") val logAction: String?,
    @SerializedName("target") val logTarget: String?,
    @SerializedName("recipe_id") val recipeId: String? = null,
    @SerializedName("event") val event: Event,
    @SerializedName("metadata") val metadata: String?,
    @SerializedName("premium_referral_code") val premiumReferralCode: String? = null,
    @SerializedName("via") val via: Via? = null
) : AnalyticsLog {

    /**
     * Gson writes these as the annotated names, such as universal_link.supported, not as the
     * constant names.
     */
    enum class Event {
        @SerializedName("universal_link.unsupported")
        UNSUPPORTED,

        @SerializedName("universal_link.supported")
        SUPPORTED
    }

    enum class CustomLogTarget {
        @SerializedName("premium_referral_invite_link_page")
        PREMIUM_REFERRAL_INVITE_LINK_PAGE,

        @SerializedName("deeplink_premium_referral_invite_link_page")
        DEEPLINK_PREMIUM_REFERRAL_INVITE_LINK_PAGE;

        /**
         * Lowercasing the constant name gives the same text as its SerializedName value, so
         * toString() passed as logTarget matches what Gson writes for the enum.
         */
        override fun toString(): String {
            return name.toLowerCase(Locale.ROOT)
        }
    }

    enum class CustomLogAction {
        @SerializedName("premium")
        PREMIUM;

        /**
         * Uses the same rule as the target enum and yields "premium".
         */
        override fun toString(): String {
            return name.toLowerCase(Locale.ROOT)
        }
    }
}
