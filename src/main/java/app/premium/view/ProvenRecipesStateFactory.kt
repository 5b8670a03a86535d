/*
 * Builds a non-premium paywall state that offers a signed-in user a SKU, shown with the user's
 * image. createProvenRecipesState uses the same layout as the hold-period state, but it has a
 * Resubscribe header and a purchase section. Both sections take their footer from the SKU's
 * pricingDetail via getPricingDetailText and send OnSubscribe with isAnalyticsViewEvent false.
 * Their taps therefore cannot be told apart by the event alone.
 */
package app.premium.view

import app.premium.perks.PremiumBenefit
import app.premium.perks.toUserVoicesCarousel
import app.premium.pricing.getPricingDetailText
import app.premium.strings.PremiumStringKey
import com.torvera.android.entity.CurrentUser
import com.torvera.android.entity.premium.billing.PricingDetail
import com.torvera.android.entity.premium.billing.TorveraSku
import com.torvera.android.entity.premium.perks.PremiumUserVoice
import com.torvera.android.entity.premium.perks.ProvenRecipes
import com.torvera.android.entity.Text
import fensavo.model.PaywallEvent
import fensavo.model.PaywallState

/**
 * listOfNotNull removes the recipes entry when provenRecipes is null and the carousel when
 * toUserVoicesCarousel gives null.
 */
internal fun createProvenRecipesState(
    currentUser: CurrentUser,
    torveraSku: TorveraSku,
    provenRecipes: ProvenRecipes?,
    userVoices: List<PremiumUserVoice>,
    viewEventListener: (PaywallEvent) -> Unit,
): PaywallState.Success {
    return PaywallState.Success(
        toolbarState = PaywallState.Success.ToolbarState.UserImage(image = currentUser.image),
        pageState = PaywallState.Success.PageState.NonPremium(
            sku = torveraSku,
            isAnalyticsViewEvent = false,
        ),
        benefits = listOfNotNull(
            buildPriceHeader(torveraSku, viewEventListener),
            provenRecipes?.let { PremiumBenefit.ProvenRecipes(it) },
            PremiumBenefit.OtherBenefits(isSubscribed = true),
            userVoices.toUserVoicesCarousel(),
            buildPurchaseSection(torveraSku, viewEventListener),
        ),
    )
}

private fun buildPurchaseSection(
    torveraSku: TorveraSku,
    viewEventListener: (PaywallEvent) -> Unit,
): PremiumBenefit {
    // paidSince, title and extraMessage are set to null explicitly, so only the purchase button,
    // the fixed status message and the optional pricing footer show.
    return PremiumBenefit.PaymentInformation(
        paidSince = null,
        title = null,
        extraMessage = null,
        primaryActionButton = PremiumBenefit.PaymentInformation.Button2(
            text = Text.resource(PremiumStringKey.purchaseButton),
            onClick = {
                viewEventListener(
                    PaywallEvent.OnSubscribe(
                        sku = torveraSku,
                        isAnalyticsViewEvent = false,
                    ),
                )
            },
        ),
        statusMessage = Text.resource(PremiumStringKey.purchaseStatusMessage),
        footerText = torveraSku.pricingDetail?.let(PricingDetail::getPricingDetailText),
    )
}

private fun buildPriceHeader(
    offer: TorveraSku,
    viewEventListener: (PaywallEvent) -> Unit,
): PremiumBenefit.Resubscribe {
    // The header repeats the purchase section's footer logic and subscribe event, so a change to
    // either section usually needs the same change in the other.
    return PremiumBenefit.Resubscribe(
        footerText = offer.pricingDetail?.let(PricingDetail::getPricingDetailText),
        onClick = {
            viewEventListener(
                PaywallEvent.OnSubscribe(
                    sku = offer,
                    isAnalyticsViewEvent = false,
                ),
            )
        },
    )
}
