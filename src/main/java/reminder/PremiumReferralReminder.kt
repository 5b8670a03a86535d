package reminder

import com.torvera.android.entity.Via
import com.torvera.android.entity.premium.PremiumReferral
import com.torvera.android.entity.premium.PremiumReferralCode
import com.torvera.android.entity.premium.PremiumReferralReminder
import model.PremiumReferralReminderType

/** What the referral reminder tells its view model. */
sealed class PremiumReferralReminderViewEvent {
    object ScreenShown : PremiumReferralReminderViewEvent()
    object CloseClicked : PremiumReferralReminderViewEvent()
    object ActionClicked : PremiumReferralReminderViewEvent()
    /** An invitation's button in the list: it is shared (and marked as sent). */
    data class InviteClicked(val referralCode: PremiumReferralCode) : PremiumReferralReminderViewEvent()
}

/** The steps the referral reminder takes once each: the share sheet, another screen, or back. */
sealed class PremiumReferralReminderEvent {
    data class Share(val text: String) : PremiumReferralReminderEvent()
    data class Navigate(val target: PremiumReferralReminderTarget, val via: Via) : PremiumReferralReminderEvent()
    object Close : PremiumReferralReminderEvent()
}

/** The screens the referral reminder leads to, by the id the global target action carries. */
enum class PremiumReferralReminderTarget(val id: String) {
    REFERRAL_PAGE("premium_referral")
}

/** The reminder: its face, the server's reminder text where there is one, and the member's invitations. */
data class PremiumReferralReminderViewState(
    val type: PremiumReferralReminderType,
    val reminder: PremiumReferralReminder?,
    val items: List<PremiumReferral>
)
