package com.torvera.android.analyticscontract.puree.logs.premium.jppremiumonboarding

import analytics.PureeLog
import Ym.b_2

/**
 * Has no fields besides the fixed event, so all instances log identically.
 */
class JpPremiumOnboardingPurchaseClickLog : PureeLog {

    @b_2("event")
    private val event = "jp_premium_onboarding.purchase.click"
}
