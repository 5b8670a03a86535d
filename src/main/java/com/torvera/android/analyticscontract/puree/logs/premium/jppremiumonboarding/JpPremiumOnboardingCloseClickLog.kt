package com.torvera.android.analyticscontract.puree.logs.premium.jppremiumonboarding

import analytics.PureeLog
import Ym.b_2

/**
 * Takes no arguments, so every instance records the same fixed event.
 */
class JpPremiumOnboardingCloseClickLog : PureeLog {

    @b_2("event")
    private val event = "jp_premium_onboarding.close.click"
}
