/*
 * Models feed entries as a sealed hierarchy. The base holds a tracking flag and the data for the
 * shown event. The recipe subtype implements the bookmark and reaction interfaces. Each update
 * returns a data-class copy with a changed nested recipe, so a list can swap items without
 * mutation.
 */
package app.feed

import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.feed.FeedRecipe
import com.torvera.android.entity.reactions.ReactionItem
import com.torvera.android.entity.reactions.ReactionResourceType

sealed class FeedItem2(
    private val shouldTrackItem: Boolean,
    val feedItemShownData: FeedItemShownData
) {
    abstract val id: String

    /**
     * The shown event sends the recipe's id text as metadata, so each recipe item logs under its
     * own id.
     */
    data class InspirationRecipeItem(
        override val id: String,
        val feedItemType: String,
        val origin: String,
        val recipe: FeedRecipe,
        val showFirstContributionLabel: Boolean,
    ) : FeedItem2(true, FeedItemShownData("feed.recent_recipes.show", recipe.id.valueText)),
        RecipeFeedItem,
        ReactionsItem {

        override fun matchesRecipeId(recipeId: String): Boolean {
            return recipe.id.valueText == recipeId
        }

        override fun matchesReactionResource(resourceType: ReactionResourceType): Boolean {
            // Only recipe-type resources whose recipe id equals this item's recipe id match. Any
            // other resource type gives false.
            return (resourceType is ReactionResourceType.Recipe) && resourceType.recipeId == recipe.id
        }

        override fun withBookmarkState(
            recipeId: String,
            bookmarkButtonState: BookmarkButtonState
        ): InspirationRecipeItem {
            // Replaces only the nested recipe's bookmark state and keeps all other fields.
            return copy(recipe = recipe.copy(bookmarkButtonState = bookmarkButtonState))
        }

        override fun withReactions(
            resourceType: ReactionResourceType,
            updatedReactions: List<ReactionItem>
        ): InspirationRecipeItem {
            // Replaces only the nested recipe's reactions list.
            return copy(recipe = recipe.copy(reactions = updatedReactions))
        }
    }
}
