/*
 * Serializable analytics log pairing a keyword with an event name that callers may override.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

@Serializable
class FeatureTogglesLog(
    val event: String = "feature_toggle_test.seen",
    val keyword: String,
) : AnalyticsLog
