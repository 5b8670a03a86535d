package onboardingstate

import com.torvera.android.entity.Via
import com.torvera.android.entity.onboarding.OnboardingScreen
import com.torvera.mobile.kmp.type.FindMethod

/** What the premium onboarding pager shows: its loading view, or its pages. */
sealed interface OnboardingState {
    object Loading : OnboardingState
    data class Loaded(val screens: List<OnboardingScreen>) : OnboardingState
}

/** What the pager tells its view model: the page shown, or a page's button clicked. */
sealed interface OnboardingAction {
    data class PageChanged(val position: Int) : OnboardingAction
    data class PageSelected(val position: Int) : OnboardingAction
}

/** Where the pager goes: to a page, on to subscribe, or back. */
sealed interface OnboardingEvent {
    data class NavigateToPage(val page: Int) : OnboardingEvent
    data class NavigateToSubscription(
        val method: FindMethod,
        val via: Via,
        val plan: String?,
        val premiumTrialId: String?,
        val communicationChannel: String?,
    ) : OnboardingEvent
    object NavigateBack : OnboardingEvent
}
