/*
 * Builds the paywall state for a user whose subscription is on hold, shown as a non-premium page
 * that offers a SKU. createHoldPeriodState combines a Warning header, the optional proven recipes
 * and user voices, OtherBenefits, and a payment section. The header and the section button both
 * send OnOpenAppStore with ButtonName.HOLD_PERIOD_REMINDER. Unlike the grace-period state, this
 * one shows no expiry date at all; only the premium start date can appear.
 */
package app.premium.view

import app.premium.perks.PremiumBenefit
import app.premium.perks.toUserVoicesCarousel
import app.premium.strings.PremiumStringKey
import com.torvera.android.analyticscontract.puree.logs.premium.PremiumAppStoreOpenLog
import com.torvera.android.entity.CurrentUser
import com.torvera.android.entity.Text
import com.torvera.android.entity.dateToText
import com.torvera.android.entity.premium.billing.TorveraSku
import com.torvera.android.entity.premium.perks.PremiumUserVoice
import com.torvera.android.entity.premium.perks.ProvenRecipes
import fensavo.model.PaywallEvent
import fensavo.model.PaywallState

/**
 * listOfNotNull drops the ProvenRecipes entry when provenRecipes is null, and it also drops the
 * carousel if toUserVoicesCarousel returns null. For example, null recipes plus a carousel yields
 * four benefits instead of five.
 */
internal fun createHoldPeriodState(
    currentUser: CurrentUser,
    offer: TorveraSku,
    provenRecipes: ProvenRecipes?,
    userVoices: List<PremiumUserVoice>,
    viewEventListener: (PaywallEvent) -> Unit,
): PaywallState.Success {
    return PaywallState.Success(
        toolbarState = PaywallState.Success.ToolbarState.UserImage(image = currentUser.image),
        pageState = PaywallState.Success.PageState.NonPremium(
            sku = offer,
            isAnalyticsViewEvent = false,
        ),
        benefits = listOfNotNull(
            buildHoldPeriodHeader(viewEventListener),
            provenRecipes?.let { PremiumBenefit.ProvenRecipes(it) },
            PremiumBenefit.OtherBenefits(isSubscribed = true),
            userVoices.toUserVoicesCarousel(),
            buildHoldPeriodSection(currentUser, viewEventListener),
        ),
    )
}

/**
 * The title and message keys are the ones the grace-period warning uses; only the
 * HOLD_PERIOD_REMINDER button name tells the two apart in logs.
 */
private fun buildHoldPeriodHeader(viewEventListener: (PaywallEvent) -> Unit): PremiumBenefit {
    return PremiumBenefit.Notice.Warning(
        notice = Text.resource(PremiumStringKey.billingReminderTitle),
        message = Text.resource(PremiumStringKey.billingReminderMessage),
        onClick = {
            viewEventListener(
                PaywallEvent.OnOpenAppStore(
                    buttonName = PremiumAppStoreOpenLog.ButtonName.HOLD_PERIOD_REMINDER,
                ),
            )
        },
    )
}

private fun buildHoldPeriodSection(
    currentUser: CurrentUser,
    viewEventListener: (PaywallEvent) -> Unit,
): PremiumBenefit.PaymentInformation {
    // No extraMessage or expiry-based statusMessage is set here. The section shows only the fixed
    // reminder texts, the optional paidSince line and the store button.
    return PremiumBenefit.PaymentInformation(
        title = Text.resource(PremiumStringKey.billingReminderTitle),
        statusMessage = Text.resource(PremiumStringKey.billingReminderMessage),
        paidSince = currentUser.premiumStartDate?.dateToText()?.let {
            Text.resource(PremiumStringKey.premiumSinceDate, it)
        },
        secondaryActionButton = PremiumBenefit.PaymentInformation.Button2(
            text = Text.resource(PremiumStringKey.openAppStoreButton),
            onClick = {
                viewEventListener(
                    PaywallEvent.OnOpenAppStore(
                        buttonName = PremiumAppStoreOpenLog.ButtonName.HOLD_PERIOD_REMINDER,
                    ),
                )
            },
        ),
    )
}
