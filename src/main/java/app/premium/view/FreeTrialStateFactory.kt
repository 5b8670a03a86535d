/*
 * Builds the paywall success state shown to a user who is on a free trial or already subscribed.
 * createFreeTrialState puts four benefits in a fixed order: a header from buildTrialHeader,
 * PremiumBenefit.Empty, OtherBenefits, and a payment section from buildTrialSection. The header
 * text switches on isFreeTrial. The payment section reads the expiry and start dates from
 * CurrentUser and leaves out each line whose date is missing. The store button only passes an
 * OnOpenAppStore event to viewEventListener, and the caller acts on it.
 */
package app.premium.view

import app.premium.perks.PremiumBenefit
import app.premium.strings.PremiumStringKey
import com.torvera.android.analyticscontract.puree.logs.premium.PremiumAppStoreOpenLog
import com.torvera.android.entity.CurrentUser
import com.torvera.android.entity.Text
import com.torvera.android.entity.dateToText
import fensavo.model.PaywallEvent
import fensavo.model.PaywallState

/**
 * The page state is Premium and the toolbar shows the user's image. The list order here fixes the
 * order of the benefits in the state.
 */
internal fun createFreeTrialState(
    currentUser: CurrentUser,
    isFreeTrial: Boolean,
    viewEventListener: (PaywallEvent) -> Unit,
): PaywallState.Success {
    return PaywallState.Success(
        toolbarState = PaywallState.Success.ToolbarState.UserImage(currentUser.image),
        pageState = PaywallState.Success.PageState.Premium,
        benefits = listOf(
            buildTrialHeader(isFreeTrial),
            PremiumBenefit.Empty,
            PremiumBenefit.OtherBenefits(isSubscribed = false),
            buildTrialSection(currentUser, viewEventListener),
        ),
    )
}

fun buildTrialHeader(isFreeTrial: Boolean): PremiumBenefit {
    return PremiumBenefit.SubscribedHeader(
        statusText = if (isFreeTrial) {
            Text.resource(PremiumStringKey.freeTrialHeader)
        } else {
            Text.resource(PremiumStringKey.subscribedHeader)
        },
    )
}

fun buildTrialSection(
    currentUser: CurrentUser,
    viewEventListener: (PaywallEvent) -> Unit,
): PremiumBenefit.PaymentInformation {
    // extraMessage is always the fixed subscriptionNote with requiresAttention false, and the
    // button reports ButtonName.SUBSCRIBED.
    return PremiumBenefit.PaymentInformation(
        title = Text.resource(PremiumStringKey.subscriptionTitle),
        statusMessage = currentUser.lastSubscription?.expireAt?.dateToText()?.let {
            Text.resource(PremiumStringKey.subscriptionEndDate, it)
        },
        extraMessage = PremiumBenefit.PaymentInformation.ExtraMessage(
            text = Text.resource(PremiumStringKey.subscriptionNote),
            requiresAttention = false,
        ),
        paidSince = currentUser.premiumStartDate?.dateToText()?.let {
            Text.resource(PremiumStringKey.premiumSinceDate, it)
        },
        secondaryActionButton = PremiumBenefit.PaymentInformation.Button2(
            text = Text.resource(PremiumStringKey.openAppStoreButton),
            onClick = {
                viewEventListener(
                    PaywallEvent.OnOpenAppStore(
                        buttonName = PremiumAppStoreOpenLog.ButtonName.SUBSCRIBED,
                    ),
                )
            },
        ),
    )
}
