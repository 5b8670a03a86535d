/*
 * Builds the paywall state for an active subscriber and requires a known expiry date.
 * createSubscribedState reads that date once and passes it to both the Info header and the payment
 * section. Each of these chooses statusToday or statusOtherDay through buildSubscribedStatus. The
 * header and the section show the same two texts in swapped roles: the status appears as the
 * notice in the header and as the title in the section. Both the header and the section's store
 * button send OnOpenAppStore with ButtonName.SUBSCRIBED_REMINDER.
 */
package app.premium.view

import app.premium.perks.PremiumBenefit
import app.premium.strings.PremiumStringKey
import com.torvera.android.analyticscontract.puree.logs.premium.PremiumAppStoreOpenLog
import com.torvera.android.entity.CurrentUser
import com.torvera.android.entity.dateToText
import com.torvera.android.entity.Text
import app.datetime2.isToday
import fensavo.model.PaywallEvent
import fensavo.model.PaywallState
import org.joda.time.DateTime

internal fun createSubscribedState(
    currentUser: CurrentUser,
    viewEventListener: (PaywallEvent) -> Unit,
): PaywallState.Success {
    // checkNotNull throws IllegalStateException when lastSubscription or expireAt is null, so this
    // factory must be chosen only when an expiry date exists.
    val expirationDate = checkNotNull(currentUser.lastSubscription?.expireAt)

    return PaywallState.Success(
        toolbarState = PaywallState.Success.ToolbarState.UserImage(image = currentUser.image),
        pageState = PaywallState.Success.PageState.Premium,
        benefits = listOf(
            buildSubscribedHeader(expirationDate, viewEventListener),
            PremiumBenefit.Empty,
            PremiumBenefit.OtherBenefits(isSubscribed = false),
            buildSubscribedSection(
                currentUser = currentUser,
                expirationDate = expirationDate,
                viewEventListener = viewEventListener,
            ),
        ),
    )
}

private fun buildSubscribedHeader(
    expirationDate: DateTime,
    viewEventListener: (PaywallEvent) -> Unit,
): PremiumBenefit = PremiumBenefit.Notice.Info(
    notice = buildSubscribedStatus(expirationDate),
    message = buildSubscribedTitle(),
    onClick = {
        viewEventListener.invoke(
            PaywallEvent.OnOpenAppStore(
                buttonName = PremiumAppStoreOpenLog.ButtonName.SUBSCRIBED_REMINDER,
            ),
        )
    },
)

/**
 * Despite its name, this returns the subscribedReminderMessage text, which is used as the header
 * message and the section statusMessage.
 */
private fun buildSubscribedTitle() = Text.resource(PremiumStringKey.subscribedReminderMessage)

/**
 * Returns statusToday when isToday holds for the expiry, otherwise
 * statusOtherDay. The header notice and the section title both depend on this check.
 */
private fun buildSubscribedStatus(expirationDate: DateTime): Text {
    // The choice is made once, when the state is built. A state built on the expiry day keeps
    // statusToday after midnight until it is rebuilt.
    return expirationDate.takeIf(DateTime::isToday)?.let {
        Text.resource(PremiumStringKey.statusToday)
    } ?: Text.resource(PremiumStringKey.statusOtherDay)
}

fun buildSubscribedSection(
    currentUser: CurrentUser,
    expirationDate: DateTime,
    viewEventListener: (PaywallEvent) -> Unit,
): PremiumBenefit {
    // The expiry date itself is never shown here; it only picks the status text, while paidSince
    // shows the start date when it is present.
    return PremiumBenefit.PaymentInformation(
        paidSince = currentUser.premiumStartDate?.dateToText()?.let {
            Text.resource(PremiumStringKey.premiumSinceDate, it)
        },
        title = buildSubscribedStatus(expirationDate),
        statusMessage = buildSubscribedTitle(),
        secondaryActionButton = PremiumBenefit.PaymentInformation.Button2(
            text = Text.resource(PremiumStringKey.openAppStoreButton),
            onClick = {
                viewEventListener(
                    PaywallEvent.OnOpenAppStore(
                        buttonName = PremiumAppStoreOpenLog.ButtonName.SUBSCRIBED_REMINDER,
                    ),
                )
            },
        ),
    )
}
