/*
 * Loads one SKU for the "birthday_lp" key when the view model is created, exposes the result as a
 * PaywallState stream, and turns paywall UI events into analytics calls. The state moves once from
 * PaywallLoading to either PaywallIdle or PaywallError, and nothing resets it. Navigation
 * arguments read from the SavedStateHandle supply via and findMethod to both the state and every
 * analytics call.
 */
package com.torvera.android.premium.fensavo

import paywall.analytics.PaywallAnalytics
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvera.android.premium.fensavo.PaywallEvent.OnBillingClicked
import com.torvera.android.premium.fensavo.PaywallEvent.OnCloseClicked
import com.torvera.android.premium.fensavo.PaywallEvent.OnPurchasedOnOtherPlatformsClicked
import com.torvera.android.premium.fensavo.PaywallState.PaywallError
import com.torvera.android.premium.fensavo.PaywallState.PaywallIdle
import com.torvera.android.premium.fensavo.PaywallState.PaywallLoading
import app.coroutines.suspendRunCatching
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import premium.paywall3.GetSkuDetailsUseCase

class FensaVoViewModel(
    savedStateHandle: SavedStateHandle,
    val getSkuDetailsUseCase: GetSkuDetailsUseCase,
    private val payWallAnalytics: PaywallAnalytics
) : ViewModel() {
    /**
     * Starts as PaywallLoading so the screen has a value before the init coroutine finishes.
     */
    private val mutableState: MutableStateFlow<PaywallState> = MutableStateFlow(PaywallLoading)
    val state: StateFlow<PaywallState> = mutableState
    private val args: FensaVoFragmentArgs = FensaVoFragmentArgs.fromSavedStateHandle(savedStateHandle)

    init {
        viewModelScope.launch {
            // A failed lookup ends in PaywallError and logs nothing, because only the success path
            // sends the paywall-shown event.
            suspendRunCatching {
                getSkuDetailsUseCase("birthday_lp").first()
            }.onSuccess { sku ->
                mutableState.value = PaywallIdle(sku, args.via, args.findMethod)
                payWallAnalytics.logPaywallShown(args.via, args.findMethod, "birthday_lp", sku.hasFreeTrialPeriod())
            }.onFailure {
                mutableState.value = PaywallError
            }
        }
    }

    fun onEvent(event: PaywallEvent) = when (event) {
        is OnBillingClicked -> {
            // Trial days come from the state at the moment of the click. If loading has not
            // finished or has failed, the cast yields null and trialPeriod is 0.
            val firstIdleState = mutableState.value as? PaywallIdle
            val freeTrialDateAvailable =
                firstIdleState?.torveraSku?.pricingDetail?.freeTrialDays ?: 0

            payWallAnalytics.logPurchaseClick(
                findMethod = args.findMethod,
                trialPeriod = freeTrialDateAvailable,
                via = args.via,
                premiumSku = event.billingRequestData.skuId,
                target = "birthday_lp"
            )
            // Makes this branch evaluate to Unit whatever logPurchaseClick returns.
            Unit
        }
        is OnPurchasedOnOtherPlatformsClicked -> payWallAnalytics.logPurchasedOnOtherPlatforms(args.findMethod, args.via, "birthday_lp")
        is OnCloseClicked -> payWallAnalytics.logPaywallClosed(args.findMethod, args.via, "birthday_lp")
    }
}
