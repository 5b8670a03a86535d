/*
 * One-shot effects the comments view model emits for the screen to act on: closing, reloading the
 * comment list, or opening the lorvibex screen.
 */
package com.torvera.android.ui.views.recipehuballcomments

import com.torvera.android.entity.Comment
import com.torvera.android.entity.LoggingContext
import com.torvera.mobile.kmp.type.FindMethod

sealed class RecipeHubAllCommentsEffect {
    object Close : RecipeHubAllCommentsEffect()
    object RefreshComments : RecipeHubAllCommentsEffect()
    data class NavigateToLorvibexScreen(
        val comment: Comment,
        val loggingContext: LoggingContext,
        val findMethod: FindMethod?
    ) : RecipeHubAllCommentsEffect()
}
