/*
 * Drives the save-limit onboarding's pager through two LiveData streams: viewState holds the page
 * to show, and events carries steps for the host. On creation it fetches the current user, keeps
 * it as a User and emits ShowPages. The host's actions then move the page or emit navigation and
 * paywall events. Done reads the subscription state off the main thread before picking the paywall
 * source.
 */
package com.torvera.android.onboarding.savelimit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvera.android.entity.CurrentUser
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.User
import com.torvera.android.onboarding.savelimit.data.OnboardingScreen
import com.torvera.android.onboarding.savelimit.data.SaveLimitOnboardingAction
import com.torvera.android.onboarding.savelimit.data.SaveLimitOnboardingEvent
import com.torvera.android.onboarding.savelimit.data.SaveLimitOnboardingViewState
import com.torvera.android.repository.currentuser.CurrentUserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import premium.repository.PremiumInfoRepository

/**
 * The save-limit onboarding's pager: the first page's own button starts the tour, "next" turns the page (home to the
 * saved recipes after the last), "skip" goes home to them, "done" opens the paywall (resubscribing for a former
 * subscriber).
 */
class SaveLimitOnboardingViewModel(
    private val currentUserRepository: CurrentUserRepository,
    private val premiumInfoRepository: PremiumInfoRepository
) : ViewModel() {
    private val _events = MutableLiveData<SaveLimitOnboardingEvent>()
    val events: LiveData<SaveLimitOnboardingEvent> = _events
    /**
     * The first page is the state before the user is fetched, so observers see a page at once.
     */
    private val _viewState = MutableLiveData<SaveLimitOnboardingViewState>(screenState(OnboardingScreen.FIRST_SCREEN))
    val viewState: LiveData<SaveLimitOnboardingViewState> = _viewState
    private var user = User()

    init {
        viewModelScope.launch {
            // A failed fetch is swallowed: user keeps its default value, and ShowPages is still
            // sent with it.
            runCatching { currentUserRepository.fetchCurrentUser() }.getOrNull()?.let { user = it.toUser() }
            _events.value = SaveLimitOnboardingEvent.ShowPages(user)
        }
    }

    fun dispatch(action: SaveLimitOnboardingAction) {
        when (action) {
            SaveLimitOnboardingAction.FragmentResultReceived -> show(OnboardingScreen.SECOND_SCREEN)
            is SaveLimitOnboardingAction.PageChanged -> show(action.screen)
            is SaveLimitOnboardingAction.Next -> OnboardingScreen.values().getOrNull(action.screen.ordinal + 1)
                ?.let { show(it) }
                ?: run { _events.value = SaveLimitOnboardingEvent.NavigateToSavedRecipes }
            SaveLimitOnboardingAction.Skip -> _events.value = SaveLimitOnboardingEvent.NavigateToSavedRecipes
            is SaveLimitOnboardingAction.Done -> viewModelScope.launch {
                // isUnsubscribed runs on the IO dispatcher; the result returns to viewModelScope's
                // dispatcher, where the LiveData value is set.
                val formerSubscriber = withContext(Dispatchers.IO) { premiumInfoRepository.isUnsubscribed() }
                val via = if (formerSubscriber) LegacyVia.SAVE_LIMIT_RESUBSCRIBE_YOU_TAB_SAVED else LegacyVia.SAVE_LIMIT_OFFER_INTRO
                _events.value = SaveLimitOnboardingEvent.OpenSubscription(via, user.recipeCount)
            }
        }
    }

    private fun show(screen: OnboardingScreen) {
        // The state is replaced only when the page differs. So a PageChanged that reports the page
        // Next or the start button already set does not emit it again.
        if ((_viewState.value as? SaveLimitOnboardingViewState.ScreenViewState)?.screen != screen) {
            _viewState.value = screenState(screen)
        }
    }

    private fun screenState(screen: OnboardingScreen) = SaveLimitOnboardingViewState.ScreenViewState(screen)

    /**
     * Maps the fetched current user to a User marked as the viewer; a null name becomes an empty
     * string.
     */
    private fun CurrentUser.toUser() = User(
        userId = userId,
        name = name.orEmpty(),
        image = image,
        recipeCount = recipeCount,
        torveraId = torveraId,
        isMyself = true,
        registered = registered
    )
}
