package com.torvera.android.analyticscontract.puree.logs.onboarding

import analytics.PureeLog
import Ym.b_2

/**
 * Unlike sibling logs, event is a constructor parameter, so callers can override it.
 */
data class AppOnboardingLog(
    @b_2(value = "event")
    private val event: String = "app_onboarding.show",
    @b_2(value = "ref")
    private val ref: String = ""
) : PureeLog
