/*
 * Builds a Premium-page paywall state that invites a lapsed user to subscribe again to an optional
 * offer. createOfferViewState places a Highlight notice from buildPerkSection first and a payment
 * section from buildRenewalSection last. Both use the last subscription's expiry date. When offer
 * is null, both sections lose their subscribe action: the notice's onClick and the section's
 * primaryActionButton become null. When offer is present, both send OnSubscribe with
 * isAnalyticsViewEvent false.
 */
package app.premium.view

import app.premium.perks.PremiumBenefit
import app.premium.strings.PremiumStringKey
import com.torvera.android.entity.CurrentUser
import com.torvera.android.entity.Text
import com.torvera.android.entity.dateToText
import com.torvera.android.entity.orEmpty
import com.torvera.android.entity.premium.billing.TorveraSku
import fensavo.model.PaywallEvent
import fensavo.model.PaywallState

internal fun createOfferViewState(
    currentUser: CurrentUser,
    offer: TorveraSku?,
    viewEventListener: (PaywallEvent) -> Unit,
): PaywallState.Success {
    return PaywallState.Success(
        toolbarState = PaywallState.Success.ToolbarState.UserImage(image = currentUser.image),
        pageState = PaywallState.Success.PageState.Premium,
        benefits = listOf(
            buildPerkSection(currentUser, offer, viewEventListener),
            PremiumBenefit.Empty,
            PremiumBenefit.OtherBenefits(isSubscribed = false),
            buildRenewalSection(currentUser, offer, viewEventListener),
        ),
    )
}

private fun buildRenewalSection(
    currentUser: CurrentUser,
    offer: TorveraSku?,
    viewEventListener: (PaywallEvent) -> Unit,
): PremiumBenefit {
    // Only primaryActionButton is set, so no secondary store button appears. statusMessage is null
    // when there is no last subscription or expiry date.
    return PremiumBenefit.PaymentInformation(
        paidSince = currentUser.premiumStartDate?.dateToText()?.let {
            Text.resource(PremiumStringKey.premiumSinceDate, it)
        },
        title = Text.resource(PremiumStringKey.offerTitle),
        statusMessage = currentUser.lastSubscription?.expireAt?.dateToText()?.let {
            Text.resource(PremiumStringKey.lastSubscriptionEndDate, it)
        },
        primaryActionButton = offer?.let {
            // Inside let, offer is smart-cast to non-null, so the captured value passed to
            // OnSubscribe is the non-null offer.
            PremiumBenefit.PaymentInformation.Button2(
                text = Text.resource(PremiumStringKey.offerButton),
                onClick = {
                    viewEventListener(
                        PaywallEvent.OnSubscribe(
                            sku = offer,
                            isAnalyticsViewEvent = false,
                        ),
                    )
                },
            )
        },
    )
}

private fun buildPerkSection(
    currentUser: CurrentUser,
    offer: TorveraSku?,
    viewEventListener: (PaywallEvent) -> Unit,
): PremiumBenefit {
    // The message falls back through orEmpty() when the expiry date is missing, because the notice
    // takes a Text here where PaymentInformation accepts null.
    return PremiumBenefit.Notice.Highlight(
        notice = Text.resource(PremiumStringKey.offerTitle),
        message = currentUser.lastSubscription?.expireAt?.dateToText()?.let {
            Text.resource(PremiumStringKey.lastSubscriptionEndDate, it)
        }.orEmpty(),
        onClick = offer?.let {
            {
                // The inner braces are the lambda that let returns, so onClick is a function when
                // offer exists and null otherwise. With one pair of braces, let would call the
                // listener while the state is being built.
                viewEventListener(
                    PaywallEvent.OnSubscribe(
                        sku = offer,
                        isAnalyticsViewEvent = false,
                    ),
                )
            }
        },
    )
}
