/*
 * Analytics log record with one event string, defaulted so Java can call a no-argument
 * constructor.
 */
package com.torvera.android.analytics.puree.logs.onboarding

import m70.b_2 as SerializedName
import analytics.AnalyticsLog as Log

data class LoginRegionSelectionScreenOpenLog @JvmOverloads constructor(
    @SerializedName("event")
    private val event: String = "login.region_selection.screen_open"
) : Log
