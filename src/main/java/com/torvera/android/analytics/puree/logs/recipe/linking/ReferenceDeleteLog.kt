package com.torvera.android.analytics.puree.logs.recipe.linking

import com.torvera.android.entity.Via
import m70.Param
import n6.Log

data class ReferenceDeleteLog(
    @Param("via") private val via: Via? = null,
    @Param("recipe_id") private val recipeId: String? = null,
    @Param("tip_id") private val tipId: Long? = null
) : Log {
    @Param("event")
    private val event = "reference.delete"

    /**
     * Fixed to "recipe_editor" for every delete, with no way to pass another ref.
     */
    @Param("ref")
    private val ref: String = "recipe_editor"
}
