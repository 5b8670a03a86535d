/*
 * Converts Play Billing ProductDetails into the app's PricingDetail and TorveraSku values.
 * toPricingDetail is the entry point used by toTorveraSku and applyProductDetails. It prefers the
 * first listed eligible offer found on the product, falls back to the base plan (the offer with a
 * null offerId), and throws when neither exists. Offers go through pricingFromOffer, which splits
 * the phase list into free trial, introductory and recurring phases. Base plans go through
 * pricingFromBasePlan with no introductory data, and both pick a monthly, multi-month or weekly
 * type from the months field of the billing period.
 */
package billing3

import com.android.billingclient.api.ProductDetails
import com.torvera.android.entity.premium.billing.TorveraSku
import com.torvera.android.entity.premium.billing.MonthlyPaymentPricingDetail
import com.torvera.android.entity.premium.billing.MultiMonthPaymentPricingDetail
import com.torvera.android.entity.premium.billing.PricingDetail
import com.torvera.android.entity.premium.billing.SkuId
import com.torvera.android.entity.premium.billing.WeeklyPaymentPricingDetail
import org.joda.time.Period

/**
 * Holds no state; each call works only on its arguments.
 */
class SkuDetailsMapper {
    /**
     * Builds pricing from the first pricing phase of a base plan, with offerId null and the trial
     * and introductory fields fixed at zero or empty.
     */
    private fun pricingFromBasePlan(
        basePlan: ProductDetails.SubscriptionOfferDetails,
        productId: String
    ): PricingDetail {
        val basePlanPricingPhase = basePlan.pricingPhases.pricingPhaseList.first()
        // Months field of the ISO 8601 billing period: P1M gives 1 and P6M gives 6, while P1W
        // gives 0 and goes to the weekly branch.
        val monthsPerPeriod = basePlanPricingPhase.getPeriodMonths()
        // Base plans carry no trial or introductory phase here, so these defaults fill the shared
        // constructor fields.
        val freeTrialPeriod = 0
        val introductoryPrice = 0.0
        val introductoryPriceString = ""
        val introductoryPriceMonths = 0
        return when {
            monthsPerPeriod == 1 -> {
                // Micros are divided by one million, so 9_990_000 becomes 9.99.
                MonthlyPaymentPricingDetail(
                    skuId = SkuId(productId),
                    offerId = null,
                    currency = basePlanPricingPhase.priceCurrencyCode,
                    monthlyPriceAmount = basePlanPricingPhase.priceAmountMicros / 1_000_000.0,
                    formattedMonthlyPrice = basePlanPricingPhase.formattedPrice,
                    introductoryMonthlyPriceAmount = introductoryPrice,
                    formattedIntroductoryMonthlyPrice = introductoryPriceString,
                    introductoryPriceMonths = introductoryPriceMonths,
                    freeTrialDays = freeTrialPeriod
                )
            }

            monthsPerPeriod > 1 -> {
                MultiMonthPaymentPricingDetail(
                    skuId = SkuId(productId),
                    offerId = null,
                    currency = basePlanPricingPhase.priceCurrencyCode,
                    priceAmount = basePlanPricingPhase.priceAmountMicros / 1_000_000.0,
                    formattedPriceAmount = basePlanPricingPhase.formattedPrice,
                    subscriptionPeriodMonths = monthsPerPeriod,
                    introductoryPriceAmount = introductoryPrice,
                    formattedIntroductoryPriceAmount = introductoryPriceString,
                    introductoryPriceMonths = introductoryPriceMonths,
                    freeTrialDays = freeTrialPeriod
                )
            }

            else -> {
                // Reached when the months field is 0 or less, which covers week-based periods such
                // as P1W.
                WeeklyPaymentPricingDetail(
                    skuId = SkuId(productId),
                    offerId = null,
                    currency = basePlanPricingPhase.priceCurrencyCode,
                    weeklyPriceAmount = basePlanPricingPhase.priceAmountMicros / 1_000_000.0,
                    formattedWeeklyPrice = basePlanPricingPhase.formattedPrice,
                    introductoryWeeklyPriceAmount = introductoryPrice,
                    formattedIntroductoryWeeklyPrice = introductoryPriceString,
                    introductoryPriceWeeks = introductoryPriceMonths,
                    freeTrialDays = freeTrialPeriod
                )
            }
        }
    }

    /**
     * Length of the billing period in days through Joda's standard conversion, so P1W or P7D gives
     * 7; Joda throws for periods that hold months or years.
     */
    private fun ProductDetails.PricingPhase.getPeriodDuration(): Int = Period.parse(billingPeriod).toStandardDays().days

    /**
     * Months covered by all cycles of a phase, so P1M with a billingCycleCount of 3 gives 3.
     */
    private fun ProductDetails.PricingPhase.getTotalMonths(): Int = Period.parse(billingPeriod).months * billingCycleCount

    private fun ProductDetails.PricingPhase.getPeriodMonths(): Int = Period.parse(billingPeriod).months

    /**
     * Builds pricing for a specific offer, taking the recurring price from the last phase, the
     * trial from the first zero-priced phase and the introductory price from the first phase left
     * over.
     */
    private fun pricingFromOffer(
        offer: ProductDetails.SubscriptionOfferDetails,
        productId: String
    ): PricingDetail {
        // The last phase is treated as the recurring price that applies after any trial and
        // introductory phases.
        val lastOfferPricingPhase = offer.pricingPhases.pricingPhaseList.last()
        // The first zero-priced phase counts as the free trial; this is null when every phase is
        // paid.
        val freeTrialPricingPhase = offer.pricingPhases.pricingPhaseList.firstOrNull { phase ->
            phase.priceAmountMicros == 0L
        }
        // Removing the trial and the last phase leaves the first remaining phase as the
        // introductory price, and removing null changes nothing. For example, phases [P1W at 0,
        // P1M at 0.99 for 3 cycles, P1M at 9.99] give a 7-day trial, a 0.99 introductory price
        // over 3 months and a 9.99 monthly price.
        val secondPricingPhase =
            (offer.pricingPhases.pricingPhaseList - freeTrialPricingPhase - lastOfferPricingPhase).firstOrNull()
        // An offer needs a trial or an introductory phase, so an offer with a single paid phase
        // reaches this throw.
        if (freeTrialPricingPhase == null && secondPricingPhase == null) {
            throw IllegalStateException("Failed to parse any offer details")
        }
        // The detail type is chosen by the period of the recurring phase, not the introductory
        // one.
        val monthsPerPeriod = lastOfferPricingPhase.getPeriodMonths()
        return when {
            monthsPerPeriod == 1 -> {
                MonthlyPaymentPricingDetail(
                    skuId = SkuId(productId),
                    offerId = offer.offerId,
                    currency = lastOfferPricingPhase.priceCurrencyCode,
                    monthlyPriceAmount = lastOfferPricingPhase.priceAmountMicros / 1_000_000.0,
                    formattedMonthlyPrice = lastOfferPricingPhase.formattedPrice,
                    introductoryMonthlyPriceAmount = secondPricingPhase?.priceAmountMicros?.div(1_000_000.0)
                        ?: 0.0,
                    formattedIntroductoryMonthlyPrice = secondPricingPhase?.formattedPrice.orEmpty(),
                    introductoryPriceMonths = secondPricingPhase?.getTotalMonths() ?: 0,
                    freeTrialDays = freeTrialPricingPhase?.getPeriodDuration() ?: 0
                )
            }

            monthsPerPeriod > 1 -> {
                MultiMonthPaymentPricingDetail(
                    skuId = SkuId(productId),
                    offerId = offer.offerId,
                    currency = lastOfferPricingPhase.priceCurrencyCode,
                    priceAmount = lastOfferPricingPhase.priceAmountMicros / 1_000_000.0,
                    formattedPriceAmount = lastOfferPricingPhase.formattedPrice,
                    subscriptionPeriodMonths = monthsPerPeriod,
                    introductoryPriceAmount = secondPricingPhase?.priceAmountMicros?.div(1_000_000.0)
                        ?: 0.0,
                    formattedIntroductoryPriceAmount = secondPricingPhase?.formattedPrice.orEmpty(),
                    introductoryPriceMonths = secondPricingPhase?.getTotalMonths() ?: 0,
                    freeTrialDays = freeTrialPricingPhase?.getPeriodDuration() ?: 0
                )
            }

            else -> {
                // Here the introductory length is the raw cycle count, used as weeks for
                // week-based periods.
                WeeklyPaymentPricingDetail(
                    skuId = SkuId(productId),
                    offerId = offer.offerId,
                    currency = lastOfferPricingPhase.priceCurrencyCode,
                    weeklyPriceAmount = lastOfferPricingPhase.priceAmountMicros / 1_000_000.0,
                    formattedWeeklyPrice = lastOfferPricingPhase.formattedPrice,
                    introductoryWeeklyPriceAmount = secondPricingPhase?.priceAmountMicros?.div(1_000_000.0)
                        ?: 0.0,
                    formattedIntroductoryWeeklyPrice = secondPricingPhase?.formattedPrice.orEmpty(),
                    introductoryPriceWeeks = secondPricingPhase?.billingCycleCount ?: 0,
                    freeTrialDays = freeTrialPricingPhase?.getPeriodDuration() ?: 0
                )
            }
        }
    }

    /**
     * Builds a sku with an empty highlight, no offer ids and no trial eligibility. Because the
     * eligible offer list is empty, pricing always comes from the base plan, and the call throws
     * when the product has no base plan.
     */
    fun toTorveraSku(skuDetails: ProductDetails): TorveraSku {
        val productId = skuDetails.productId
        val eligibleOfferIds = emptyList<String>()
        return TorveraSku(
            skuId = SkuId(productId),
            highlight = "",
            eligibleOfferIds = emptyList(),
            pricingDetail = toPricingDetail(skuDetails, eligibleOfferIds),
            eligibleForFreeTrial = false
        )
    }

    /**
     * The order of eligibleOfferIds sets priority: the first id that matches an offer on the
     * product wins, even when later ids would also match.
     */
    fun toPricingDetail(
        productDetails: ProductDetails,
        eligibleOfferIds: List<String>
    ): PricingDetail {
        val productId = productDetails.productId
        // This is null for products without subscription offers, in which case both lookups below
        // yield null and the call throws.
        val offerDetails = productDetails.subscriptionOfferDetails
        // The base plan is the offer without an offer id
        val basePlanDetails = offerDetails?.firstOrNull { offerDetail ->
            offerDetail.offerId == null
        }
        var introductoryOfferDetails: ProductDetails.SubscriptionOfferDetails? = null
        // Ids with no matching offer are skipped, and the loop stops at the first match.
        for (offerId in eligibleOfferIds) {
            val offerDetail = offerDetails?.firstOrNull { it.offerId == offerId }
            if (offerDetail != null) {
                introductoryOfferDetails = offerDetail
                break
            }
        }
        return when {
            introductoryOfferDetails != null -> {
                pricingFromOffer(
                    offer = introductoryOfferDetails,
                    productId = productId
                )
            }

            basePlanDetails != null -> {
                pricingFromBasePlan(
                    basePlan = basePlanDetails,
                    productId = productId
                )
            }

            else -> {
                throw IllegalStateException("Failed to parse any product details")
            }
        }
    }

    /**
     * Returns a copy of each sku with fresh pricing looked up by its sku id value. Skus missing
     * from the map get a null pricingDetail, and any exception from toPricingDetail aborts the
     * whole mapping. The map is only read.
     */
    fun applyProductDetails(
        skuList: List<TorveraSku>,
        skuIdDetailsMap: MutableMap<String, ProductDetails>
    ): List<TorveraSku> = skuList.map { sku ->
        sku.copy(
            pricingDetail = skuIdDetailsMap[sku.skuId.value]?.let { skuDetail ->
                toPricingDetail(
                    productDetails = skuDetail,
                    eligibleOfferIds = sku.eligibleOfferIds
                )
            }
        )
    }
}
