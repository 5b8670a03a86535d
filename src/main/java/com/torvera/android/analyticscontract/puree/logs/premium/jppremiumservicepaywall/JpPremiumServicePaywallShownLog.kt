package com.torvera.android.analyticscontract.puree.logs.premium.jppremiumservicepaywall

import analytics.PureeLog
import Ym.b_2
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via

/**
 * No generated equals, so comparisons use identity, not field values.
 */
class JpPremiumServicePaywallShownLog(
    @b_2("find_method")
    private val findMethod: FindMethod,
    @b_2("via")
    private val via: Via,
) : PureeLog {

    @b_2("event")
    private val event = "jp_premium_service_paywall.shown"
}
