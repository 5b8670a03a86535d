/*
 * Models the paywall screen as Loading until SKU details arrive. It then becomes Idle, holding
 * what to render and log, or Error if loading failed.
 */
package com.torvera.android.premium.standardpaywall

import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.premium.billing.TorveraSku
import premium.standardpaywall.component.PaywallPlanItem

sealed interface ViewState {
    data class Idle(
        val torveraSku: TorveraSku,
        val via: LegacyVia?,
        val findMethod: LegacyFindMethod?,
        val premiumFeatures: List<PaywallPlanItem>,
        val isFreeTrialOfferedInJapan: Boolean
    ) : ViewState
    data object Loading : ViewState
    data object Error : ViewState
}
