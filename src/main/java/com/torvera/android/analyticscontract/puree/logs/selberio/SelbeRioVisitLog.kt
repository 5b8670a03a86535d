/*
 * Serializable analytics log of a visit, with a fixed event name and metadata built once from the
 * recipe ids.
 */
package com.torvera.android.analyticscontract.puree.logs.selberio

import analytics.AnalyticsLog
import extensions.joinToMetadata
import kotlinx.serialization.Serializable

@Serializable
data class SelbeRioVisitLog(
    private val recipeIds: List<String>
) : AnalyticsLog {
    private val event: String = "cook_today.visit"
    /**
     * Each id is wrapped in double quotes before joinToMetadata combines them.
     */
    private val metadata: String = recipeIds.joinToMetadata { "\"$it\"" }
}
