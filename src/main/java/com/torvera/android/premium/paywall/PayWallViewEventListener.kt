package com.torvera.android.premium.paywall

import com.torvera.android.entity.premium.billing.TorveraSku

/** What the main paywall's list tells its screen: the store's subscription settings row, or a plan's row, was clicked. */
interface PayWallViewEventListener {
    fun onStoreSubscriptionSettingsClicked()

    fun onSubscribeClicked(sku: TorveraSku)
}
