/*
 * Loads the SKU details once when the view model is created. It logs the paywall as shown and
 * publishes Idle, or publishes Error if the load throws. Until then the state is Loading. onEvent
 * reads the current state to tag each click log with the Japan free-trial marker. Clicks made
 * before Idle are therefore logged without the tag and with zero trial days.
 */
package com.torvera.android.premium.standardpaywall

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.suspendRunCatching
import com.torvera.android.entity.LegacyVia
import locale.settings.LocaleConfigurationRepository
import paywall.analytics.PaywallAnalytics
import premium.features.FeatureListProvider
import premium.paywall3.GetSkuDetailsUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class StandardPaywallViewModel(
    savedStateHandle: SavedStateHandle,
    val getSkuDetailsUseCase: GetSkuDetailsUseCase,
    private val paywallAnalytics: PaywallAnalytics,
    private val getPremiumFeaturesUseCase: FeatureListProvider,
    private val configurationRepository: LocaleConfigurationRepository
) : ViewModel() {
    /**
     * Starts as Loading and is changed only by the init coroutine, to either Idle or Error.
     */
    private val state = MutableStateFlow<ViewState>(ViewState.Loading)
    val stateFlow: StateFlow<ViewState> = state

    /**
     * Read once from the saved state; via and findMethod go into every analytics call.
     */
    private val args: StandardPaywallArgs = StandardPaywallArgs.fromSavedStateHandle(savedStateHandle)

    init {
        viewModelScope.launch {
            // Both conditions must hold, and the SKU must also have a free trial. For example, a
            // Japan provider with a selectable region but no trial period gives false and a null
            // tag.
            val isFreeTrialDefaultRegionJp = configurationRepository.isJapanProvider() && configurationRepository.isRegionSelectable()
            suspendRunCatching {
                // Only the first value from the use case is used.
                getSkuDetailsUseCase().first()
            }.onSuccess { skuDetail ->
                val isFreeTrialAndDefaultRegionJp = isFreeTrialDefaultRegionJp && skuDetail.hasFreeTrialPeriod()
                val freeTrialTag = if (isFreeTrialAndDefaultRegionJp) "jp_freetrial" else null
                paywallAnalytics.logPaywallShown(args.via, args.findMethod, freeTrialTag, isFreeTrialAndDefaultRegionJp)
                // The feature list is requested with true only when via is SAVE_LIMIT_EXPERIMENT.
                state.value = ViewState.Idle(
                    skuDetail,
                    args.via,
                    args.findMethod,
                    getPremiumFeaturesUseCase.availableFeatures(args.via == LegacyVia.SAVE_LIMIT_EXPERIMENT),
                    isFreeTrialAndDefaultRegionJp
                )
            }.onFailure {
                // Any thrown failure ends here, and nothing retries the load, so the state stays
                // Error.
                state.value = ViewState.Error
            }
        }
    }

    fun onEvent(event: Event) {
        // Any state other than Idle gives null here, so the tag is null while Loading or Error.
        val idleState = state.value as? ViewState.Idle
        val freeTrialTag = if (idleState?.isFreeTrialOfferedInJapan == true) "jp_freetrial" else null
        when (event) {
            Event.OnCloseClicked -> paywallAnalytics.logPaywallClosed(args.findMethod, args.via, freeTrialTag)
            is Event.OnBillingClicked -> {
                // Trial days fall back to 0 when the state is not Idle or the SKU has no pricing
                // detail.
                val sku = (state.value as? ViewState.Idle)?.torveraSku
                paywallAnalytics.logPurchaseClick(
                    args.findMethod,
                    sku?.pricingDetail?.freeTrialDays ?: 0,
                    args.via,
                    event.billingRequestData.skuId,
                    target = freeTrialTag
                )
            }
            Event.OnPurchasedOnOtherPlatformsClicked -> paywallAnalytics.logPurchasedOnOtherPlatforms(
                args.findMethod,
                args.via,
                freeTrialTag
            )
        }
    }
}
