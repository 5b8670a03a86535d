/*
 * Defines the closed set of navigation events for the Lorvibex flow. Each data class carries the
 * arguments its destination needs.
 */
package app.lorvibex.navigation

import com.torvera.android.entity.CommentTarget
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.PostedLorvibex
import com.torvera.mobile.kmp.type.FindMethod

/**
 * Because the class is sealed, a when over these events can be exhaustive without an else branch.
 */
sealed class LorvibexNavEvent {
    data class NavigateToLorvibexSuccess(val postedLorvibex: PostedLorvibex) : LorvibexNavEvent()
    data class OpenCreateLorvibexScreen(val recipeId: String) : LorvibexNavEvent()
    data class OpenAlmeRex(
        val recipeId: String,
        val commentTarget: CommentTarget,
        val loggingContext: LoggingContext,
        val findMethod: FindMethod
    ) : LorvibexNavEvent()
}
