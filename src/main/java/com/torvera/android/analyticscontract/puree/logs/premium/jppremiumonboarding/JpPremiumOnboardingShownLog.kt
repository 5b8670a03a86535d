package com.torvera.android.analyticscontract.puree.logs.premium.jppremiumonboarding

import analytics.PureeLog
import Ym.b_2

/**
 * Carries only the constant event; nothing is passed in at construction.
 */
class JpPremiumOnboardingShownLog : PureeLog {

    @b_2("event")
    private val event = "jp_premium_onboarding.shown"
}
