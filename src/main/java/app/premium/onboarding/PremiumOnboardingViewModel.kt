/*
 * Loads the premium offer once, when the view model is created, and publishes it as state. The
 * init block logs that the screen was shown. It then reads locale settings in viewModelScope,
 * fetches the first SKU details value, and moves the state from Loading to Idle or Error. No code
 * here sets Loading again.
 */
package app.premium.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.suspendRunCatching
import analytics.Analytics
import com.torvera.android.analyticscontract.puree.logs.premium.premiumonboarding.PremiumOnboardingShownLog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import locale.settings.LocaleConfigurationRepository
import premium.features.FeatureListProvider
import premium.paywall3.GetSkuDetailsUseCase

class PremiumOnboardingViewModel(
    private val getSkuDetailsUseCase: GetSkuDetailsUseCase,
    private val getPremiumFeaturesUseCase: FeatureListProvider,
    private val configurationRepository: LocaleConfigurationRepository,
    analytics: Analytics
) : ViewModel() {

    private val mutableState = MutableStateFlow<PremiumOnboardingState>(PremiumOnboardingState.Loading)
    /**
     * Exposes the state as a read-only view of mutableState.
     */
    val state: StateFlow<PremiumOnboardingState> = mutableState

    init {
        analytics.send(PremiumOnboardingShownLog())

        viewModelScope.launch {
            // Both checks must be true. For example, a Japan provider whose region is not
            // selectable gives false and a null paywallVia.
            val isFirstWalkthrough = configurationRepository.isJapanProvider() && configurationRepository.isRegionSelectable()

            suspendRunCatching {
                getSkuDetailsUseCase(
                    paywallVia = if (isFirstWalkthrough) "first_walkthrough_in_jp" else null
                )
                    .first()
            }.onSuccess {
                mutableState.value = PremiumOnboardingState.Idle(
                    torveraSku = it,
                    premiumFeatures = getPremiumFeaturesUseCase.availableFeatures(),
                    isFreeTrialOfferedInJapan = isFirstWalkthrough && it.hasFreeTrialPeriod()
                )
            }.onFailure {
                // Any failure caught while fetching the SKU turns into Error, with no retry.
                mutableState.value = PremiumOnboardingState.Error
            }
        }
    }
}
