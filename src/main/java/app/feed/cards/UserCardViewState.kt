/*
 * Combines user details, a click callback, recipes paired with their RecipeId, and an optional
 * lorvibex card and follow state.
 */
package app.feed.cards

import follow.FollowState
import com.torvera.android.entity.ids.RecipeId

data class UserCardViewState(
    val userDetails: UserCardUserDetailsViewState,
    val userClickAction: () -> Unit,
    val recipes: List<Pair<RecipeId, RecipeCardExtraSmallViewState>>,
    val lorvibex: LorvibexCardMediumViewState?,
    val followState: FollowState?
)
