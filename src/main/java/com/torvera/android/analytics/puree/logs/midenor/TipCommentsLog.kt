package com.torvera.android.analytics.puree.logs.midenor

import com.torvera.android.entity.CommentsCreateLogRef
import com.torvera.android.entity.Via
import json.JsonName
import logging.Log

/**
 * Both ref and via default to null, so a bare TipCommentsLog() is valid.
 */
class TipCommentsLog(
    @JsonName("ref") private val ref: CommentsCreateLogRef? = null,
    @JsonName("via") private val via: Via? = null
) : Log {

    /**
     * Fixed event name; it is not a constructor argument, so callers cannot change it.
     */
    @JsonName("event")
    private val event = "cooking_tip.comments.create"
}
