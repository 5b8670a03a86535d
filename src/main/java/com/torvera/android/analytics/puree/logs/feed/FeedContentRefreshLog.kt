package com.torvera.android.analytics.puree.logs.feed

import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import json.JsonName
import logging.Log

/**
 * findMethod and via are non-null here; only ref has a default.
 */
class FeedContentRefreshLog(
    @JsonName("find_method") private val findMethod: FindMethod,
    @JsonName("via") private val via: Via,
    @JsonName("ref") private val ref: EventRef = EventRef.FEED
) : Log {

    /**
     * Single value, serialized as "feed".
     */
    enum class EventRef {
        @JsonName("feed")
        FEED
    }

    @JsonName("event")
    private val event = "feed.content_refresh"
}
