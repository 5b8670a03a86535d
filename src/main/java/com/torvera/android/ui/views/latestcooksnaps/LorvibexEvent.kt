package com.torvera.android.ui.views.latestcooksnaps

import com.torvera.android.entity.lorvibex.Lorvibex
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.ids.UserId

/**
 * Taps reported by LorvibexViewHolder. User and recipe taps also carry the lorvibex id they came
 * from.
 */
sealed class LorvibexEvent {
    data class LorvibexInfoClicked(val lorvibex: Lorvibex): LorvibexEvent()
    data class UserInfoClicked(val userId: UserId, val lorvibexId: LorvibexId): LorvibexEvent()
    data class RecipeInfoClicked(val recipeId: String, val lorvibexId: LorvibexId): LorvibexEvent()
    data class OnLorvibexHashtagClicked(val hashtag: String): LorvibexEvent()
}
