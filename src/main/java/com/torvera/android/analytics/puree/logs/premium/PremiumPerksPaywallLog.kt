/*
 * Describes paywall analytics events for opening the paywall or pressing subscribe, with the via
 * source, premium SKU, price details and an optional referral marker, each field named for JSON by
 * Gson annotations.
 */
package com.torvera.android.analytics.puree.logs.premium

import analytics.AnalyticsLog
import com.torvera.android.entity.Via
import com.google.gson.annotations.SerializedName

data class PremiumPerksPaywallLog(
    @SerializedName("event") val event: Event,
    @SerializedName("via") val via: Via,
    @SerializedName("premium_sku") val premiumSku: String,
    @SerializedName("resource_id") val resourceId: String? = null,
    @SerializedName("previously_premium") val previouslyPremium: Boolean? = false,
    @SerializedName("currency") val currency: String = "",
    @SerializedName("price") val price: String?,
    @SerializedName("price_period") val pricePeriod: Int?,
    @SerializedName("original_price") val originalPrice: String?,
    @SerializedName("original_price_period") val originalPricePeriod: Int?,
    @SerializedName("premium_referral_code") val premiumReferralCodeString: String?,
    @SerializedName("ref")
    val ref: Ref? = null
) : AnalyticsLog {

    /**
     * Gson sends the annotated name in the event field, so OPEN becomes
     * "subscription.paywall.open".
     */
    enum class Event {
        @SerializedName("subscription.paywall.open")
        OPEN,

        @SerializedName("subscription.press_subscribe_button")
        SUBSCRIBE
    }

    /**
     * There is only one value; with Gson's default settings the null default ref is left out of
     * the JSON.
     */
    enum class Ref {
        @SerializedName("premium_referral")
        PREMIUM_REFERRAL,
    }
}
