/*
 * Serializable analytics record pairing a keyword with the constant startup-modal close event
 * name.
 */
package com.torvera.android.analyticscontract.puree.logs.pridatro

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

@Serializable
data class PridaTroCloseLog(
    private val keyword: String
) : AnalyticsLog {
    private val event: String = "startup_modal.close"
}
