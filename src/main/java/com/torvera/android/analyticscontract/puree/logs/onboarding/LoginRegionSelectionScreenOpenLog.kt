/*
 * Analytics event for opening the login region selection screen; its only field is the event name.
 */
package com.torvera.android.analyticscontract.puree.logs.onboarding

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

@Serializable
data class LoginRegionSelectionScreenOpenLog(
    val event: String = "login.region_selection.screen_open",
) : AnalyticsLog
