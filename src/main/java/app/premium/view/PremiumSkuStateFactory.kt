/*
 * Builds the paywall state for a visitor who has a purchasable SKU. It needs no CurrentUser, so
 * the toolbar uses Placeholder instead of a user image. createSkuState puts the offer card from
 * buildSkuSection first, then the optional recipes, OtherBenefits, the optional user-voice
 * carousel, and PremiumBenefit.Loading last. The page state and the subscribe event both carry
 * isAnalyticsViewEvent true, unlike the other factories.
 */
package app.premium.view

import app.premium.perks.PremiumBenefit
import app.premium.perks.toUserVoicesCarousel
import app.premium.strings.PremiumStringKey
import com.torvera.android.entity.premium.billing.TorveraSku
import com.torvera.android.entity.premium.perks.PremiumUserVoice
import com.torvera.android.entity.premium.perks.ProvenRecipes
import com.torvera.android.entity.Text
import fensavo.model.PaywallEvent
import fensavo.model.PaywallState
import premium.offer.toPremiumOfferViewState

internal fun createSkuState(
    sku: TorveraSku,
    provenRecipes: ProvenRecipes?,
    userVoices: List<PremiumUserVoice>,
    viewEventListener: (PaywallEvent) -> Unit,
): PaywallState.Success {
    return PaywallState.Success(
        toolbarState = PaywallState.Success.ToolbarState.Placeholder,
        pageState = PaywallState.Success.PageState.NonPremium(
            sku = sku,
            isAnalyticsViewEvent = true,
        ),
        benefits = listOfNotNull(
            buildSkuSection(sku, viewEventListener),
            provenRecipes?.let { PremiumBenefit.ProvenRecipes(it) },
            PremiumBenefit.OtherBenefits(isSubscribed = true),
            userVoices.toUserVoicesCarousel(),
            PremiumBenefit.Loading,
        ),
    )
}

private fun buildSkuSection(sku: TorveraSku, viewEventListener: (PaywallEvent) -> Unit): PremiumBenefit.PerksOffer {
    // takeIf keeps the SKU only when hasFreeTrialPeriod is true, giving freeTrialEligible.
    // Otherwise the null result falls through ?: to freeTrialNotEligible. So a SKU without a trial
    // still gets a text and is never left blank.
    return PremiumBenefit.PerksOffer(
        offer = sku.toPremiumOfferViewState(),
        eligibilityText = sku.takeIf(TorveraSku::hasFreeTrialPeriod)?.let {
            Text.resource(PremiumStringKey.freeTrialEligible)
        } ?: Text.resource(PremiumStringKey.freeTrialNotEligible),
        onClick = {
            viewEventListener(
                PaywallEvent.OnSubscribe(
                    sku = sku,
                    isAnalyticsViewEvent = true,
                ),
            )
        },
    )
}
