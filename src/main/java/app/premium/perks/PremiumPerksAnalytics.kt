/*
 * Records premium-page analytics events through the given Analytics instance. The open and
 * subscribe events share one builder that picks the original-price fields based on the SKU's kind
 * of pricing detail. The other events each wrap their arguments in a single log. The via given to
 * the constructor applies only to the paywall logs.
 */
package app.premium.perks

import analytics.Analytics
import com.torvera.android.analyticscontract.puree.logs.premium.PremiumAppStoreOpenLog
import com.torvera.android.analyticscontract.puree.logs.premium.PremiumPerksPaywallLog
import com.torvera.android.analyticscontract.puree.logs.premium.PremiumTabNavigationLog
import com.torvera.android.analyticscontract.puree.logs.premium.ProvenRecipesLog
import com.torvera.android.analyticscontract.puree.logs.premium.logPrice
import com.torvera.android.analyticscontract.puree.logs.premium.logPricePeriod
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.premium.billing.TorveraSku
import com.torvera.android.entity.premium.billing.MonthlyPaymentPricingDetail
import com.torvera.android.entity.premium.billing.MultiMonthPaymentPricingDetail
import com.torvera.android.entity.premium.billing.WeeklyPaymentPricingDetail

class PremiumPerksAnalytics(private val via: LegacyVia, private val analytics: Analytics) {

    /**
     * Builds exactly one PremiumPerksPaywallLog and sends it. neverPremium is inverted into
     * previouslyPremium, so true becomes false.
     */
    private fun logPaywall(paywallEvent: PremiumPerksPaywallLog.Event, sku: TorveraSku, neverPremium: Boolean) {
        // The when has no else branch, so every pricing-detail type needs a branch here. In all
        // four branches, price and pricePeriod come from the SKU helpers rather than the detail,
        // and premiumReferralCodeString is null.
        val log = when (val detail = sku.pricingDetail) {
            is MonthlyPaymentPricingDetail -> {
                // For monthly pricing, the original price is the monthly amount and originalPricePeriod
                // counts months.
                PremiumPerksPaywallLog(
                    event = paywallEvent,
                    via = via,
                    premiumSku = sku.skuId.value,
                    currency = detail.currency,
                    price = sku.logPrice()?.toString(),
                    pricePeriod = sku.logPricePeriod(),
                    originalPrice = detail.monthlyPriceAmount?.toString(),
                    originalPricePeriod = detail.periodMonths,
                    previouslyPremium = !neverPremium,
                    premiumReferralCodeString = null
                )
            }
            is MultiMonthPaymentPricingDetail -> {
                // For multi-month pricing, originalPricePeriod is the subscription length in months.
                PremiumPerksPaywallLog(
                    event = paywallEvent,
                    via = via,
                    premiumSku = sku.skuId.value,
                    currency = detail.currency,
                    price = sku.logPrice()?.toString(),
                    pricePeriod = sku.logPricePeriod(),
                    originalPrice = detail.priceAmount?.toString(),
                    originalPricePeriod = detail.subscriptionPeriodMonths,
                    previouslyPremium = !neverPremium,
                    premiumReferralCodeString = null
                )
            }
            is WeeklyPaymentPricingDetail -> {
                // Here originalPricePeriod counts weeks, while the other branches count months, so
                // readers must check pricePeriod to interpret it.
                PremiumPerksPaywallLog(
                    event = paywallEvent,
                    via = via,
                    premiumSku = sku.skuId.value,
                    currency = detail.currency,
                    price = sku.logPrice()?.toString(),
                    pricePeriod = sku.logPricePeriod(),
                    originalPrice = detail.weeklyPriceAmount?.toString(),
                    originalPricePeriod = detail.periodWeeks,
                    previouslyPremium = !neverPremium,
                    premiumReferralCodeString = null
                )
            }
            // A SKU without pricing detail is still logged, with currency and both original price
            // fields set to null.
            null -> {
                // In this branch currency is the empty string, not null, while originalPrice and
                // originalPricePeriod are null.
                PremiumPerksPaywallLog(
                    event = paywallEvent,
                    via = via,
                    premiumSku = sku.skuId.value,
                    currency = "",
                    price = sku.logPrice()?.toString(),
                    pricePeriod = sku.logPricePeriod(),
                    originalPrice = null,
                    originalPricePeriod = null,
                    previouslyPremium = !neverPremium,
                    premiumReferralCodeString = null
                )
            }
        }

        // Only this line sends the log, so a SKU of any pricing kind produces exactly one
        // analytics call.
        analytics.log(log)
    }

    fun logAppStoreOpen(buttonName: PremiumAppStoreOpenLog.ButtonName) {
        analytics.log(PremiumAppStoreOpenLog(buttonName = buttonName))
    }

    fun logTabNavigation(via: LegacyVia?, findMethod: LegacyFindMethod?) {
        // The parameter shadows the constructor's via. A null here becomes BOTTOM_NAVIGATION_CLICK
        // and never falls back to the class property.
        analytics.log(PremiumTabNavigationLog(via ?: LegacyVia.BOTTOM_NAVIGATION_CLICK, findMethod))
    }

    fun logProvenRecipes(recipeIds: List<RecipeId>) {
        // The ids are logged as given, and an empty list still produces a log.
        val log = ProvenRecipesLog(recipeIds)
        analytics.log(log)
    }

    fun logOpen(sku: TorveraSku, neverPremium: Boolean) {
        // OPEN and SUBSCRIBE differ only in the event value, so both read the same pricing fields
        // from the SKU.
        logPaywall(PremiumPerksPaywallLog.Event.OPEN, sku, neverPremium)
    }

    fun logSubscribe(sku: TorveraSku, neverPremium: Boolean) {
        // Uses the same SKU and neverPremium inputs as logOpen, so the two logs can be paired.
        logPaywall(PremiumPerksPaywallLog.Event.SUBSCRIBE, sku, neverPremium)
    }
}
