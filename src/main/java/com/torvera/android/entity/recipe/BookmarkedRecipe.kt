/*
 * Couples a recipe with whether a follow-author nudge should be shown.
 */
package com.torvera.android.entity.recipe

import com.torvera.android.entity.Recipe

data class BookmarkedRecipe(
    val recipe: Recipe,
    val showFollowAuthorNudge: Boolean,
)
