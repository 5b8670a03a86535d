/*
 * Logs premium-perks paywall events for one recipe, tagged with the via and recipe given at
 * construction. logOpen and logSubscribe pick the event type and hand off to logEvent. logEvent
 * reads the SKU's pricing detail, builds one PremiumPerksPaywallLog whose currency, original price
 * and original period depend on the kind of pricing, and sends it through Analytics.
 */
package paywall.perks

import analytics.Analytics
import com.torvera.android.analyticscontract.puree.logs.premium.PremiumPerksPaywallLog
import com.torvera.android.analyticscontract.puree.logs.premium.logPrice
import com.torvera.android.analyticscontract.puree.logs.premium.logPricePeriod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.premium.billing.TorveraSku
import com.torvera.android.entity.premium.billing.MonthlyPaymentPricingDetail
import com.torvera.android.entity.premium.billing.MultiMonthPaymentPricingDetail
import com.torvera.android.entity.premium.billing.WeeklyPaymentPricingDetail

/**
 * Every event from one instance carries the same via and resourceId, so a different recipe or
 * entry point needs a new instance.
 */
class PerksPaywallAnalytics(
    private val via: LegacyVia,
    private val recipeId: RecipeId,
    private val analytics: Analytics
) {

    /**
     * neverPremium is inverted, so passing true logs previouslyPremium = false.
     */
    private fun logEvent(paywallEvent: PremiumPerksPaywallLog.Event, sku: TorveraSku, neverPremium: Boolean) {
        // Because this when is used as a value and has no else branch, the compiler requires each
        // possible pricing-detail type, and null, to be covered; adding a new kind stops
        // compilation until a branch is added here. price and pricePeriod come from SKU-level
        // helpers and are the same in every branch, while currency, originalPrice and
        // originalPricePeriod vary.
        val log = when (val pricingDetail = sku.pricingDetail) {
            is MonthlyPaymentPricingDetail -> {
                // The ?.toString() calls keep a missing amount as null rather than turning it into
                // the text "null".
                PremiumPerksPaywallLog(
                    event = paywallEvent,
                    previouslyPremium = !neverPremium,
                    via = via,
                    resourceId = recipeId.valueText,
                    premiumSku = sku.skuId.value,
                    currency = pricingDetail.currency,
                    price = sku.logPrice()?.toString(),
                    pricePeriod = sku.logPricePeriod(),
                    originalPrice = pricingDetail.monthlyPriceAmount?.toString(),
                    originalPricePeriod = pricingDetail.periodMonths,
                    premiumReferralCodeString = null
                )
            }

            is MultiMonthPaymentPricingDetail -> {
                // originalPrice takes priceAmount here, and originalPricePeriod takes
                // subscriptionPeriodMonths.
                PremiumPerksPaywallLog(
                    event = paywallEvent,
                    previouslyPremium = !neverPremium,
                    via = via,
                    resourceId = recipeId.valueText,
                    premiumSku = sku.skuId.value,
                    currency = pricingDetail.currency,
                    price = sku.logPrice()?.toString(),
                    pricePeriod = sku.logPricePeriod(),
                    originalPrice = pricingDetail.priceAmount?.toString(),
                    originalPricePeriod = pricingDetail.subscriptionPeriodMonths,
                    premiumReferralCodeString = null
                )
            }

            is WeeklyPaymentPricingDetail -> {
                // The weekly branch: originalPrice holds the weekly amount and originalPricePeriod
                // the number of weeks.
                PremiumPerksPaywallLog(
                    event = paywallEvent,
                    previouslyPremium = !neverPremium,
                    via = via,
                    resourceId = recipeId.valueText,
                    premiumSku = sku.skuId.value,
                    currency = pricingDetail.currency,
                    price = sku.logPrice()?.toString(),
                    pricePeriod = sku.logPricePeriod(),
                    originalPrice = pricingDetail.weeklyPriceAmount?.toString(),
                    originalPricePeriod = pricingDetail.periodWeeks,
                    premiumReferralCodeString = null
                )
            }

            // No pricing detail: currency, amount and period are logged as null
            null -> {
                // Here currency is passed as an empty string literal, while originalPrice and
                // originalPricePeriod are null; price and pricePeriod are still computed from the
                // SKU.
                PremiumPerksPaywallLog(
                    event = paywallEvent,
                    previouslyPremium = !neverPremium,
                    via = via,
                    resourceId = recipeId.valueText,
                    premiumSku = sku.skuId.value,
                    currency = "",
                    price = sku.logPrice()?.toString(),
                    pricePeriod = sku.logPricePeriod(),
                    originalPrice = null,
                    originalPricePeriod = null,
                    premiumReferralCodeString = null
                )
            }
        }

        // Exactly one log is sent per call, after the matching branch has built it.
        analytics.log(log)
    }

    fun logOpen(sku: TorveraSku, neverPremium: Boolean) {
        logEvent(PremiumPerksPaywallLog.Event.OPEN, sku, neverPremium)
    }

    /**
     * Differs from logOpen only in the event type, so both events log the same pricing fields.
     */
    fun logSubscribe(sku: TorveraSku, neverPremium: Boolean) {
        logEvent(PremiumPerksPaywallLog.Event.SUBSCRIBE, sku, neverPremium)
    }
}
