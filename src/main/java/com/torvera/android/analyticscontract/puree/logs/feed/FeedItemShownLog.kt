package com.torvera.android.analyticscontract.puree.logs.feed

import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName
import com.torvera.android.entity.LegacyFindMethod

/**
 * A feed item that carries shown-metadata came into view: its event name, metadata and keyword.
 */
class FeedItemShownLog(
    @SerializedName("find_method") private val findMethod: LegacyFindMethod,
    @SerializedName("event") private val event: String,
    @SerializedName("metadata") private val metadata: String,
    @SerializedName("keyword") private val keyword: String? = null
) : AnalyticsLog
