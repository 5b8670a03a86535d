package com.torvera.android.analytics.puree.logs.search

import com.torvera.android.entity.Via
import m70.Param
import n6.Log

data class ReferenceSearchLog(
    @Param("via") private val via: Via? = null,
    @Param("ref") private val ref: EventRef? = null
) : Log {
    @Param("event")
    private val event = "reference.search"

    /**
     * With one entry, a non-null ref can only pair with "recipe_editor"; ref defaults to null.
     */
    enum class EventRef {
        @Param("recipe_editor") RECIPE_EDITOR
    }
}
