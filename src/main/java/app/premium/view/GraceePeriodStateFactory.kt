/*
 * Builds the paywall state for a user in a grace period. It has the same four-slot layout as the
 * free-trial state, but the header is a Warning notice. createGracePeriodState calls
 * buildGracePeriodHeader and buildGracePeriodSection, and both of them send OnOpenAppStore with
 * ButtonName.GRACE_PERIOD_REMINDER to viewEventListener. As a result, the warning tap and the
 * section button are logged under the same button name.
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
 * The page state stays Premium and OtherBenefits gets isSubscribed false, matching the free-trial
 * and subscribed factories.
 */
internal fun createGracePeriodState(
    currentUser: CurrentUser,
    viewEventListener: (PaywallEvent) -> Unit,
): PaywallState.Success {
    return PaywallState.Success(
        toolbarState = PaywallState.Success.ToolbarState.UserImage(image = currentUser.image),
        pageState = PaywallState.Success.PageState.Premium,
        benefits = listOf(
            buildGracePeriodHeader(viewEventListener),
            PremiumBenefit.Empty,
            PremiumBenefit.OtherBenefits(isSubscribed = false),
            buildGracePeriodSection(currentUser, viewEventListener),
        ),
    )
}

/**
 * The warning reuses the billing reminder title and message keys that the hold-period header also
 * uses; only the logged button name differs.
 */
private fun buildGracePeriodHeader(viewEventListener: (PaywallEvent) -> Unit): PremiumBenefit =
    PremiumBenefit.Notice.Warning(
        notice = Text.resource(PremiumStringKey.billingReminderTitle),
        message = Text.resource(PremiumStringKey.billingReminderMessage),
        onClick = {
            viewEventListener(
                PaywallEvent.OnOpenAppStore(
                    buttonName = PremiumAppStoreOpenLog.ButtonName.GRACE_PERIOD_REMINDER,
                ),
            )
        },
    )

private fun buildGracePeriodSection(
    currentUser: CurrentUser,
    viewEventListener: (PaywallEvent) -> Unit,
): PremiumBenefit.PaymentInformation {
    // title and statusMessage are fixed reminder texts. The expiry date instead feeds
    // extraMessage, which is flagged requiresAttention true. When lastSubscription or expireAt is
    // null, extraMessage is null and the section has no deadline line.
    return PremiumBenefit.PaymentInformation(
        paidSince = currentUser.premiumStartDate?.dateToText()?.let {
            Text.resource(PremiumStringKey.premiumSinceDate, it)
        },
        title = Text.resource(PremiumStringKey.billingReminderTitle),
        statusMessage = Text.resource(PremiumStringKey.billingReminderMessage),
        extraMessage = currentUser.lastSubscription?.expireAt?.dateToText()?.let { expiryDate ->
            PremiumBenefit.PaymentInformation.ExtraMessage(
                text = Text.resource(PremiumStringKey.gracePeriodEndDate, expiryDate),
                requiresAttention = true,
            )
        },
        secondaryActionButton = PremiumBenefit.PaymentInformation.Button2(
            text = Text.resource(PremiumStringKey.openAppStoreButton),
            onClick = {
                viewEventListener(
                    PaywallEvent.OnOpenAppStore(
                        buttonName = PremiumAppStoreOpenLog.ButtonName.GRACE_PERIOD_REMINDER,
                    ),
                )
            },
        ),
    )
}
