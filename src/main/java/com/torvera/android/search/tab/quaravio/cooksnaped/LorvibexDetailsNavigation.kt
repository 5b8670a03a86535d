/*
 * Describes where the cooksnaped tab asks the screen to go; its only destination carries the
 * comment target, recipe id and logging data for the details view.
 */
package com.torvera.android.search.tab.quaravio.cooksnaped

import com.torvera.android.entity.CommentTarget
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ids.RecipeId
import com.torvera.mobile.kmp.type.FindMethod

sealed class LorvibexDetailsNavigation {
    data class LaunchLorvibexDetailsView(
        val commentTarget: CommentTarget,
        val recipeId: RecipeId,
        val loggingContext: LoggingContext,
        val findMethod: FindMethod,
    ) : LorvibexDetailsNavigation()
}
