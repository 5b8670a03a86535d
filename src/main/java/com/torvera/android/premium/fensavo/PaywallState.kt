/*
 * Paywall screen states: loading, loaded with the SKU and the via and findMethod it was opened
 * with, or failed.
 */
package com.torvera.android.premium.fensavo

import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.premium.billing.TorveraSku

sealed interface PaywallState {
    data object PaywallLoading : PaywallState {
        /**
         * Short names replace the default data object toString output.
         */
        override fun toString(): String = "Loading"
    }
    data class PaywallIdle(
        val torveraSku: TorveraSku,
        val via: LegacyVia?,
        val findMethod: LegacyFindMethod?
    ) : PaywallState {
        override fun toString(): String = "Idle(torveraSku=$torveraSku, via=$via, findMethod=$findMethod)"
    }
    data object PaywallError : PaywallState {
        override fun toString(): String = "Error"
    }
}
