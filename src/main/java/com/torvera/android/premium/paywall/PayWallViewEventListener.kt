package com.torvera.android.premium.paywall

/** What the main paywall's list tells its screen: the store's subscription settings row was clicked. */
interface PayWallViewEventListener {
    fun onStoreSubscriptionSettingsClicked()
}
