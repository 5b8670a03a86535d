package com.torvera.android.analytics.puree.logs.feed

import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import json.JsonName
import logging.Log

/**
 * ref has a default but via after it does not, so callers passing via without ref need named
 * arguments.
 */
class FeedItemVisitLog(
    @JsonName("find_method") private val findMethod: FindMethod,
    @JsonName("ref") private val ref: EventRef = EventRef.FEED,
    @JsonName("via") private val via: Via?,
    @JsonName("keyword") private val keyword: String
) : Log {
    @JsonName("event")
    private val event = "feed.item_visit"
}
