/*
 * Loads the onboarding pages once, when the view model is created, right after logging that the
 * pager was shown. The pages are published through state, which starts at Loading. An empty or
 * failed load instead sends NavigateBack through the one-shot event channel and leaves state at
 * Loading. onAction turns page changes into analytics logs and button clicks into navigation
 * events, comparing the clicked position with pageCount, which the load sets. Until the load
 * finishes pageCount is 0, so a click on any position leads to subscription.
 */
package onboardinghost

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.suspendRunCatching
import app.mapper.ImageMapper
import app.openapi.OnboardingScreensApi
import com.torvera.android.analyticscontract.puree.logs.premium.premiumonboarding.PremiumOnboardingNextClickLog
import com.torvera.android.analyticscontract.puree.logs.premium.premiumonboarding.PremiumOnboardingShownLog
import com.torvera.android.entity.Via
import com.torvera.android.entity.onboarding.OnboardingScreen
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import onboardingstate.OnboardingAction
import onboardingstate.OnboardingEvent
import onboardingstate.OnboardingState

/**
 * The premium onboarding pager (PremiumOnboardingHostFragment): its pages from the API (none, or a failure: the pager
 * goes back); a page's button turns to the next page, the last one's goes on to subscribe. Its opening and each page
 * shown after the first are logged.
 */
class PremiumOnboardingViewModel(
    private val api: OnboardingScreensApi,
    private val imageMapper: ImageMapper,
    private val analytics: Analytics,
) : ViewModel() {

    private val mutableState = MutableStateFlow<OnboardingState>(OnboardingState.Loading)
    val state: StateFlow<OnboardingState> = mutableState

    /**
     * Buffered, so events sent before the screen starts collecting wait instead of being lost;
     * trySend reports failure rather than suspending if the buffer is full, and receiveAsFlow
     * hands each event to a single collector.
     */
    private val eventChannel = Channel<OnboardingEvent>(Channel.BUFFERED)
    val events: Flow<OnboardingEvent> = eventChannel.receiveAsFlow()

    private var pageCount = 0

    init {
        analytics.log(PremiumOnboardingShownLog())
        viewModelScope.launch {
            // A thrown call and a null result both end as an empty list through getOrNull and
            // orEmpty, so both take the NavigateBack branch below.
            val screens = suspendRunCatching { api.getOnboardingScreens().result }.getOrNull().orEmpty().map {
                OnboardingScreen(
                    imageMapper.mapImage(it.imageLight), imageMapper.mapImage(it.imageDark), it.title,
                    it.colorBlockLight, it.colorBlockDark, it.callToAction
                )
            }
            // Kept apart from state so onAction can bound positions without reading or casting the
            // Loaded state.
            pageCount = screens.size
            if (screens.isEmpty()) eventChannel.trySend(OnboardingEvent.NavigateBack) else mutableState.value = OnboardingState.Loaded(screens)
        }
    }

    fun onAction(action: OnboardingAction) {
        when (action) {
            is OnboardingAction.PageChanged -> if (action.position > 0) analytics.log(PremiumOnboardingNextClickLog())
            is OnboardingAction.PageSelected -> eventChannel.trySend(
                if (action.position < pageCount - 1) {
                    // With 3 pages, clicks at positions 0 and 1 give pages 1 and 2, while position
                    // 2 is not below 2 and goes to subscription.
                    OnboardingEvent.NavigateToPage(action.position + 1)
                } else {
                    // No plan, trial id or channel is passed from onboarding.
                    OnboardingEvent.NavigateToSubscription(FindMethod.PREMIUM_ONBOARDING, Via.SUBSCRIPTION, null, null, null)
                }
            )
        }
    }
}
