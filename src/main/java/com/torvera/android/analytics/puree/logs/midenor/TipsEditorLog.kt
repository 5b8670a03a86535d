package com.torvera.android.analytics.puree.logs.midenor

import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import json.JsonName
import logging.Log

/**
 * event and ref have no defaults, so both must be passed, though ref may be passed as null.
 */
class TipsEditorLog(
    @JsonName("tip_id") private val cookingTipId: Long? = null,
    @JsonName("event") private val event: Event,
    @JsonName("ref") private val ref: FindMethod?,
    @JsonName("via") private val via: Via? = null,
    @JsonName("keyword") private val keyword: Keyword? = null,
    @JsonName("resource_id") private val resourceId: Int? = null,
) : Log {
    /**
     * The JsonName strings are what gets logged, so renaming a constant leaves the output
     * unchanged.
     */
    enum class Event {
        @JsonName("cooking_tip.edit.open")
        OPEN,

        @JsonName("cooking_tip.edit.add")
        ADD,

        @JsonName("cooking_tip.publish")
        PUBLISH,

        @JsonName("cooking_tip.edit.delete")
        DELETE
    }
}
