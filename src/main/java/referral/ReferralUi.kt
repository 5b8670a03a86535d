package referral

import com.torvera.android.entity.Recipe
import com.torvera.android.entity.premium.PremiumReferral
import com.torvera.android.entity.premium.PremiumReferralCode
import com.torvera.android.entity.lorvibex.Lorvibex

/** What the referral page tells its view model. */
sealed class ReferralAction {
    object ScreenStarted : ReferralAction()
    object ScreenResumed : ReferralAction()
    object ShareMenuClicked : ReferralAction()
    object TermsClicked : ReferralAction()
    object RetryClicked : ReferralAction()
    object GotItClicked : ReferralAction()
    /** An invitation's button: it is shared (and marked as sent). */
    data class InviteClicked(val referralCode: PremiumReferralCode) : ReferralAction()
}

/** What the referral page's view model tells the page. */
sealed class ReferralEvent {
    object NavigateUp : ReferralEvent()
    object OpenPaywall : ReferralEvent()
    data class Navigate(val recipe: Recipe, val lorvibex: Lorvibex) : ReferralEvent()
    data class ShareText(val text: String) : ReferralEvent()
    object OpenTerms : ReferralEvent()
}

/** The page's loading: the list shows once [LOADED]; a missing connection and a refusal show their own error. */
enum class ReferralLoadingState {
    LOADING,
    LOADED,
    NETWORK_ERROR,
    OTHER_ERROR
}

/** The page: how far it loaded, and the member's invitations. */
data class ReferralViewState(val loadingState: ReferralLoadingState, val items: List<PremiumReferral>)
