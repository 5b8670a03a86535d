/*
 * Pairs a recipe id with its reaction items and thumbnails of the users who reacted.
 */
package app.recipe.visit

import com.torvera.android.entity.UserThumbnail
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.reactions.ReactionItem

data class ReactionsViewState(
    val recipeId: RecipeId,
    val reactions: List<ReactionItem>,
    val reacters: List<UserThumbnail>,
)
