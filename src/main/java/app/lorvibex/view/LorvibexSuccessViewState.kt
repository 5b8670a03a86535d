/*
 * Carries the loaded Lorvibex with three flags for the follow-author nudge and mutual follow
 * state.
 */
package app.lorvibex.view

import com.torvera.android.entity.lorvibex.Lorvibex

data class LorvibexSuccessViewState(
    val lorvibex: Lorvibex,
    val showFollowRecipeAuthorNudge: Boolean,
    val isRecipeAuthorFollowingMe: Boolean,
    val isRecipeAuthorFollowedByMe: Boolean
)
