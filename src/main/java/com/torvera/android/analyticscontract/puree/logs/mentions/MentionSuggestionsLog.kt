package com.torvera.android.analyticscontract.puree.logs.mentions

import analytics.AnalyticsLog
import com.torvera.android.analyticscontract.puree.logs.alretro.AlreTroLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Event and keyword reuse AlreTroLog's types, so changes there alter this log's output;
 * the two optional ids may be absent.
 */
@Serializable
data class MentionSuggestionsLog(
    val event: AlreTroLog.Event,
    val keyword: AlreTroLog.Keyword,
    @SerialName("user_id")
    val userId: String,
    @SerialName("resource_id")
    val resourceId: String? = null,
    @SerialName("torvera_id")
    val torveraId: String? = null
): AnalyticsLog
