package com.torvera.android.analyticscontract.puree.logs.sharing

import analytics.AnalyticsLog
import com.torvera.android.entity.CookbookShareLogEventRef
import json.JsonName

/**
 * Only cookbookId is required; every other field defaults to null, so callers set just the context
 * they know.
 */
data class CookbookShareLog(
    @JsonName("cookbook_id")
    val cookbookId: String,
    @JsonName("share_method")
    val shareMethod: ShareMethod? = null,
    @JsonName("ref")
    val ref: CookbookShareLogEventRef? = null,
    @JsonName("page")
    val page: Int? = null,
    @JsonName("position")
    val position: Int? = null,
    @JsonName("resource_id")
    val resourceId: Int? = null
) : AnalyticsLog {
    /**
     * A fixed event name sent with every log; it sits outside the constructor, so copy() and
     * equals() never touch it.
     */
    @JsonName("event")
    private val event = "cookbook.share"
}
