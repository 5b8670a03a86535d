/*
 * Onboarding display record whose event name and ref are both defaulted constructor parameters, so
 * a caller can override either one.
 */
package com.torvera.android.analyticscontract.puree.logs.onboarding

import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName
data class AppOnboardingLog(
    @SerializedName(value = "event")
    private val event: String = "app_onboarding.show",
    @SerializedName(value = "ref")
    private val ref: String = ""
) : AnalyticsLog
