package com.torvera.android.analytics.puree.logs.recipe.linking

import com.torvera.android.entity.Via
import m70.Param
import n6.Log

data class ReferenceSelectLog(
    @Param("via") private val via: Via? = null
) : Log {
    @Param("event")
    private val event = "reference.select"

    /**
     * Fixed to "recipe_editor"; callers cannot supply a different ref.
     */
    @Param("ref")
    private val ref: String = "recipe_editor"
}
