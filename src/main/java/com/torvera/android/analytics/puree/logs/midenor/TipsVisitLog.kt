package com.torvera.android.analytics.puree.logs.midenor

import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import json.JsonName
import logging.Log

/**
 * Only cookingTipId is required; every other field defaults to null.
 */
class TipsVisitLog(
    @JsonName("tip_id") private val cookingTipId: Long,
    @JsonName("resource_id") private val resourceId: String? = null,
    @JsonName("via") private val via: Via? = null,
    @JsonName("ref") private val ref: EventRef? = null,
    @JsonName("find_method") private val findMethod: FindMethod? = null,
) : Log {

    /**
     * Each constant is logged as its JsonName string, for example USER_PROFILE as "profile".
     */
    enum class EventRef {
        @JsonName("profile")
        USER_PROFILE,

        // recipe page
        @JsonName("recipe_page")
        RECIPE_PAGE,

        @JsonName("feed")
        FEED,

        // recipe editor page
        @JsonName("recipe_editor")
        RECIPE_EDITOR,

        // tip search page
        @JsonName("tip_search")
        TIP_SEARCH
    }

    /**
     * Same event name for every instance.
     */
    @JsonName("event")
    private val event = "cooking_tip.visit"
}
