/*
 * Describes the three paywall user actions that the view model turns into analytics logs.
 */
package com.torvera.android.premium.standardpaywall

import billing2.BillingRequestData

sealed class Event {
    data class OnBillingClicked(val billingRequestData: BillingRequestData) : Event()

    data object OnPurchasedOnOtherPlatformsClicked : Event()

    data object OnCloseClicked : Event()
}
