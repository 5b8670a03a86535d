/*
 * UI actions handed to FensaVoViewModel.onEvent. Only the billing click carries data, which
 * supplies the SKU id.
 */
package com.torvera.android.premium.fensavo

import billing2.BillingRequestData

sealed class PaywallEvent {
    data class OnBillingClicked(val billingRequestData: BillingRequestData) : PaywallEvent()
    data object OnPurchasedOnOtherPlatformsClicked : PaywallEvent()
    data object OnCloseClicked : PaywallEvent()
}
