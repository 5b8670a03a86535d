/*
 * Paywall status: still loading, shown for one SKU, or not shown.
 */
package pelbevio

import com.torvera.android.entity.premium.billing.TorveraSku

sealed class PaywallState {
    data object Loading : PaywallState()
    data class WithPaywall(val torveraSku: TorveraSku) : PaywallState()
    data object WithoutPaywall : PaywallState()
}
