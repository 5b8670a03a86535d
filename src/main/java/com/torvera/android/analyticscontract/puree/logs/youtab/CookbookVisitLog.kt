package com.torvera.android.analyticscontract.puree.logs.youtab

import analytics.AnalyticsLog
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import json.JsonName

/**
 * findMethod and metadata have no defaults, so every caller must pass them explicitly, even when
 * the value is null.
 */
data class CookbookVisitLog(
    @JsonName("cookbook_id")
    val cookbookId: String,
    @JsonName("find_method")
    val findMethod: FindMethod?,
    @JsonName("via")
    val via: Via? = null,
    @JsonName("metadata")
    val metadata: String?,
    @JsonName("recipe_id")
    val recipeId: String? = null
) : AnalyticsLog {
    /**
     * Fixed event name, outside the constructor, so no instance can change it.
     */
    @JsonName("event")
    private val event = "cookbook.visit"
}
