/*
 * Builds an ingredient recipe from a recipe DTO plus a collection-wide extra block. The extra
 * holds follow, reaction and bookmark data for many recipes, so each piece is narrowed to this
 * recipe's id or its author's id.
 */
package app.mapper

import com.torvera.android.entity.ingredient.IngredientRecipe
import com.torvera.android.openapi.data.RecipeDTO
import com.torvera.android.openapi.data.RecommendedCollectionItemResultExtraDTO

class IngredientRecipeMapper(
    private val recipeMapper: RecipeMapper,
    private val reactionsMapper: ReactionsMapper,
) {

    private fun isReactionListed(reactions: List<String>, reaction: String): Boolean {
        return reactions.contains(reaction)
    }

    fun toIngredientRecipe(recipeDTO: RecipeDTO, resultExtra: RecommendedCollectionItemResultExtraDTO) =
        with(recipeDTO) {
            // The follow flag from the extra replaces whatever the recipe mapper set on the user.
            val isFollowed = resultExtra.followeeUserIds.contains(user.id)
            val ingredientRecipe = recipeMapper.mapRecipe(recipeDTO).let {
                val user = it.user.copy(isMyFollowee = isFollowed)
                it.copy(user = user)
            }
            // Only entries whose reactableId equals this recipe's id, converted to Long, are kept.
            val reactions = resultExtra.currentUserReactions.filter { it.reactableId == id.toLong() }.map { it.emoji }
            val reactionCounts = resultExtra.reactionCounts.filter { it.reactableId == id.toLong() }
            val reactionItems = reactionsMapper.toReactionItems(reactionCounts) {
                isReactionListed(reactions, it)
            }
            val isBookmarked = resultExtra.bookmarkedRecipeIds.contains(id)
            IngredientRecipe(
                recipe = ingredientRecipe,
                isBookmarked = isBookmarked,
                reactions = reactionItems,
            )
        }
}
