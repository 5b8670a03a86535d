/*
 * Loads the plans once at creation and exposes the result as a state flow that the screen reads.
 * The shown log is sent at creation, not each time the screen is drawn. State starts at Loading
 * and moves once, to Offers or Error.
 */
package onboarding

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.suspendRunCatching
import com.torvera.android.analyticscontract.puree.logs.premium.jppremiumonboarding.JpPremiumOnboardingShownLog
import com.torvera.android.entity.premium.billing.TorveraSku
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import premium.paywall3.GetSkuDetailsUseCase

/** The Japan premium onboarding: the plans of Japan's first walkthrough, loaded once; the screen is logged as shown. */
class PremiumJpOnboardingViewModel(
    private val getSkuDetailsUseCase: GetSkuDetailsUseCase,
    analytics: Analytics,
) : ViewModel() {

    private val mutableState = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = mutableState

    init {
        analytics.send(JpPremiumOnboardingShownLog())
        viewModelScope.launch {
            // An empty plan list counts as Error, so Offers always holds at least one plan. A
            // thrown failure also ends in Error, and nothing retries the load.
            suspendRunCatching { getSkuDetailsUseCase(paywallVia = "first_walkthrough_in_jp") }
                .onSuccess { mutableState.value = if (it.isEmpty()) State.Error else State.Offers(it) }
                .onFailure { mutableState.value = State.Error }
        }
    }

    sealed interface State {
        data object Loading : State
        data class Offers(val plans: List<TorveraSku>) : State
        data object Error : State
    }
}
