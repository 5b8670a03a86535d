package com.torvera.android.analytics.puree.logs.recipe.linking

import com.torvera.android.entity.Via
import m70.Param
import n6.Log

/**
 * ref is the only required argument; every other field defaults to null.
 */
data class ReferenceCreateLog(
    @Param("resource_id") private val resourceId: String? = null,
    @Param("recipe_id") private val recipeId: String? = null,
    @Param("tip_id") private val tipId: Long? = null,
    @Param("via") private val via: Via? = null,
    @Param("ref") private val ref: EventRef
) : Log {

    enum class EventRef {
        @Param("recipe_editor") RECIPE_EDITOR,
        @Param("tip_preview") TIP_PREVIEW,
        @Param("recipe_preview") RECIPE_PREVIEW
    }

    @Param("event")
    private val event = "reference.create"
}
