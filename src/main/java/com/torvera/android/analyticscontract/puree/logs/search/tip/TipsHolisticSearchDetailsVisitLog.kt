/*
 * Serializable analytics record of a tips holistic search page visit, holding the keyword, page
 * and recipe ids.
 */
package com.torvera.android.analyticscontract.puree.logs.search.tip

import analytics.AnalyticsLog
import extensions.joinToMetadata
import kotlinx.serialization.Serializable

@Serializable
data class TipsHolisticSearchDetailsVisitLog(
    private val keyword: String,
    private val page: Int,
    private val recipeIds: List<Long>,
) : AnalyticsLog {

    private val event = "tips_holistic_search.page.visit"

    /**
     * Built once at construction by passing each id's string form to joinToMetadata.
     */
    private val metadata = recipeIds.joinToMetadata { it.toString() }
}
