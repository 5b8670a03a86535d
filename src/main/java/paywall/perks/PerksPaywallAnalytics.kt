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
 * Every event from this instance carries the same via and recipeId.
 */
class PerksPaywallAnalytics(
    private val via: LegacyVia,
    private val recipeId: RecipeId,
    private val analytics: Analytics
) {

    /**
     * neverPremium is inverted, so passing true logs hasPremium = false.
     */
    private fun logEvent(paywallEvent: PremiumPerksPaywallLog.Event, sku: TorveraSku, neverPremium: Boolean) {
        // This when is used as a value with no else branch, so it must cover every pricing-detail
        // type. Adding a new type fails compilation until a branch is added here.
        val log = when (val pricingDetail = sku.pricingDetail) {
            is MonthlyPaymentPricingDetail -> {
                // In every branch, price and pricePeriod come from the sku itself, not from
                // pricingDetail.
                PremiumPerksPaywallLog(
                    paywallEvent = paywallEvent,
                    hasPremium = !neverPremium,
                    via = via,
                    recipeId = recipeId.valueText,
                    skuId = sku.skuId.value,
                    currency = pricingDetail.currency,
                    price = logPrice(sku),
                    pricePeriod = logPricePeriod(sku),
                    monthlyPriceAmount = pricingDetail.monthlyPriceAmount,
                    periodMonths = pricingDetail.periodMonths
                )
            }

            is MultiMonthPaymentPricingDetail -> {
                // monthlyPriceAmount takes priceAmount here, and periodMonths takes
                // subscriptionPeriodMonths.
                PremiumPerksPaywallLog(
                    paywallEvent = paywallEvent,
                    hasPremium = !neverPremium,
                    via = via,
                    recipeId = recipeId.valueText,
                    skuId = sku.skuId.value,
                    currency = pricingDetail.currency,
                    price = logPrice(sku),
                    pricePeriod = logPricePeriod(sku),
                    monthlyPriceAmount = pricingDetail.priceAmount,
                    periodMonths = pricingDetail.subscriptionPeriodMonths
                )
            }

            is WeeklyPaymentPricingDetail -> {
                // The weekly branch reuses the monthly fields: monthlyPriceAmount holds the weekly
                // amount and periodMonths holds the number of weeks.
                PremiumPerksPaywallLog(
                    paywallEvent = paywallEvent,
                    hasPremium = !neverPremium,
                    via = via,
                    recipeId = recipeId.valueText,
                    skuId = sku.skuId.value,
                    currency = pricingDetail.currency,
                    price = logPrice(sku),
                    pricePeriod = logPricePeriod(sku),
                    monthlyPriceAmount = pricingDetail.weeklyPriceAmount,
                    periodMonths = pricingDetail.periodWeeks
                )
            }

            // No pricing detail: currency, amount and period are logged as null
            null -> {
                // price and pricePeriod are still filled from the sku.
                PremiumPerksPaywallLog(
                    paywallEvent = paywallEvent,
                    hasPremium = !neverPremium,
                    via = via,
                    recipeId = recipeId.valueText,
                    skuId = sku.skuId.value,
                    currency = null,
                    price = logPrice(sku),
                    pricePeriod = logPricePeriod(sku),
                    monthlyPriceAmount = null,
                    periodMonths = null
                )
            }
        }

        // Each call sends exactly one log.
        analytics.log(log)
    }

    fun logOpen(sku: TorveraSku, neverPremium: Boolean) {
        logEvent(PremiumPerksPaywallLog.Event.OPEN, sku, neverPremium)
    }

    fun logSubscribe(sku: TorveraSku, neverPremium: Boolean) {
        logEvent(PremiumPerksPaywallLog.Event.SUBSCRIBE, sku, neverPremium)
    }
}
