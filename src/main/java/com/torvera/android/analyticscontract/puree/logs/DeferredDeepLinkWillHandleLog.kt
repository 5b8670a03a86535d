/*
 * Serializable analytics log holding a URL; its event name is fixed in the class body, not passed
 * in.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

@Serializable
data class DeferredDeepLinkWillHandleLog(
    val url: String,
) : AnalyticsLog {
    val event: String = "deferred_deep_link.will_handle"
}
