/*
 * Works out the price and period to log for a SKU's pricing detail, and defines the paywall log
 * that carries such values. Both extensions branch the same way: a free trial on the SKU comes
 * first, then an introductory price, then the regular price. A free trial logs a price of 0.0 and
 * a period estimated from its days. Weekly plans count in weeks, while monthly and multi-month
 * plans count in months. A SKU with no pricing detail yields null from both.
 */
package com.torvera.android.analyticscontract.puree.logs.premium

import com.torvera.android.entity.premium.billing.TorveraSku
import com.torvera.android.entity.premium.billing.MonthlyPaymentPricingDetail
import com.torvera.android.entity.premium.billing.MultiMonthPaymentPricingDetail
import com.torvera.android.entity.premium.billing.PricingDetail
import com.torvera.android.entity.premium.billing.WeeklyPaymentPricingDetail
import analytics.AnalyticsLog
import com.torvera.android.entity.LegacyVia
import com.google.gson.annotations.SerializedName

/**
 * Days per week and per month, used to turn free-trial days into whole periods by integer
 * division.
 */
private const val FREE_TRIAL_DAYS_TO_WEEKS_ESTIMATION = 7

private const val FREE_TRIAL_DAYS_TO_MONTHS_ESTIMATION = 30

/**
 * The when has no else branch, so these three types and null must cover every value pricingDetail
 * can take; adding a pricing type forces a new branch here and in logPricePeriod.
 */
fun TorveraSku.logPrice(): Double? {
    return when (val detail = pricingDetail) {
        is MonthlyPaymentPricingDetail -> {
            @Suppress("RemoveRedundantQualifierName")
            if (hasFreeTrialPeriod()) {
                // The free trial is checked on the SKU before the detail's introductory price, so
                // a SKU with both logs a price of zero.
                0.0
            } else if (detail.hasIntroductoryPrice()) {
                detail.introductoryMonthlyPriceAmount
            } else {
                detail.monthlyPriceAmount
            }
        }

        is MultiMonthPaymentPricingDetail -> {
            @Suppress("RemoveRedundantQualifierName")
            if (hasFreeTrialPeriod()) {
                0.0
            } else if (detail.hasIntroductoryPrice()) {
                detail.introductoryPriceAmount
            } else {
                detail.priceAmount
            }
        }

        is WeeklyPaymentPricingDetail -> {
            @Suppress("RemoveRedundantQualifierName")
            if (hasFreeTrialPeriod()) {
                0.0
            } else if (detail.hasIntroductoryPrice()) {
                detail.introductoryWeeklyPriceAmount
            } else {
                detail.weeklyPriceAmount
            }
        }

        null -> null
    }
}

fun TorveraSku.logPricePeriod(): Int? {
    return when (val detail = pricingDetail) {
        is MonthlyPaymentPricingDetail -> {
            @Suppress("RemoveRedundantQualifierName")
            if (hasFreeTrialPeriod()) {
                // Integer division rounds down: 45 trial days give 1 month, and a trial shorter
                // than 30 days gives 0.
                detail.freeTrialDays / FREE_TRIAL_DAYS_TO_MONTHS_ESTIMATION
            } else if (detail.hasIntroductoryPrice()) {
                detail.introductoryPriceMonths
            } else {
                detail.periodMonths
            }
        }

        is MultiMonthPaymentPricingDetail -> {
            @Suppress("RemoveRedundantQualifierName")
            if (hasFreeTrialPeriod()) {
                detail.freeTrialDays / FREE_TRIAL_DAYS_TO_MONTHS_ESTIMATION
            } else if (detail.hasIntroductoryPrice()) {
                detail.introductoryPriceMonths
            } else {
                detail.subscriptionPeriodMonths
            }
        }

        is WeeklyPaymentPricingDetail -> {
            @Suppress("RemoveRedundantQualifierName")
            if (hasFreeTrialPeriod()) {
                // For example, 14 trial days give 2 weeks, while 3 days give 0.
                detail.freeTrialDays / FREE_TRIAL_DAYS_TO_WEEKS_ESTIMATION
            } else if (detail.hasIntroductoryPrice()) {
                detail.introductoryPriceWeeks
            } else {
                detail.periodWeeks
            }
        }

        null -> null
    }
}


/**
 * Field names come from Gson's SerializedName rather than kotlinx. Price and original price are
 * strings here, unlike the Double returned by logPrice.
 */
data class PremiumPerksPaywallLog(
    @SerializedName("event") val event: Event,
    @SerializedName("via") val via: LegacyVia,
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
     * Gson writes each constant under its SerializedName, so OPEN is written as
     * subscription.paywall.open.
     */
    enum class Event {
        @SerializedName("subscription.paywall.open")
        OPEN,

        @SerializedName("subscription.press_subscribe_button")
        SUBSCRIBE
    }

    enum class Ref {
        @SerializedName("premium_referral")
        PREMIUM_REFERRAL,
    }
}
