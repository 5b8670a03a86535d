/*
 * Builds the latest-published-recipes list from a feed result whose items refer by id to recipes
 * and users carried in the result's extra data. Lookup maps for both are built first. Each item is
 * then resolved through its published activity to a recipe and that recipe's author. Pagination
 * extra and users are converted by the private helpers.
 */
package app.mapper

import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.search.latestpublished.LatestPublishedRecipe
import com.torvera.android.entity.search.latestpublished.LatestPublishedRecipes
import com.torvera.android.openapi.data.FeedActivityDTO
import com.torvera.android.openapi.data.FeedItemsResultDTO
import com.torvera.android.openapi.data.FeedItemsResultExtraDTO
import com.torvera.android.openapi.data.FeedRecipeDTO
import com.torvera.android.openapi.data.FeedUserDTO
import org.joda.time.DateTime

class LatestPublishedRecipesMapper(
    private val imageMapper: ImageMapper
) {

    fun mapLatestPublishedRecipes(result: FeedItemsResultDTO): LatestPublishedRecipes {
        // Indexing by id turns every later lookup into a map access; if two recipes share an id,
        // associateBy keeps the last one.
        val recipes = result.extra.data
            .filterIsInstance<FeedRecipeDTO>()
            .associateBy { it.id }
        val users = result.extra.data
            .filterIsInstance<FeedUserDTO>()
            .associateBy { it.id }
        return LatestPublishedRecipes(
            result = result.result.mapNotNull { dto ->
                val activity = dto.activities.firstOrNull { it.verb == FeedActivityDTO.Verb.PUBLISHED }
                val recipeId = activity?.subject?.id
                val recipe = recipeId?.let { recipes[it] }
                // The author is found through the recipe's user id, not through the activity, so
                // the user must also be present in the extra data.
                val userId = recipe?.user?.id
                val user = userId?.let { users[it] }
                val publishedAt = recipe?.publishedAt

                // Items without a published recipe, its author or a publish date are skipped
                if (recipeId != null && recipe != null && user != null && publishedAt != null) {
                    // The recipe id is turned into text via toString before wrapping, and a
                    // missing title becomes an empty string.
                    LatestPublishedRecipe(
                        id = RecipeId(recipe.id.toString()),
                        title = recipe.title.orEmpty(),
                        image = recipe.image?.let { imageMapper.mapImage(it) },
                        user = mapUser(user),
                        publishedAt = DateTime(publishedAt)
                    )
                } else {
                    null
                }
            },
            extra = mapExtra(result.extra)
        )
    }

    private fun mapExtra(dto: FeedItemsResultExtraDTO): LatestPublishedRecipes.Extra {
        // The DTO's after cursor is exposed as nextPage for loading the following page.
        return LatestPublishedRecipes.Extra(
            bookmarkedRecipeIds = dto.bookmarkedRecipeIds,
            nextPage = dto.after
        )
    }

    private fun mapUser(user: FeedUserDTO): LatestPublishedRecipe.User {
        return LatestPublishedRecipe.User(
            id = UserId(user.id),
            name = user.name.orEmpty(),
            image = user.image?.let { imageMapper.mapImage(it) }
        )
    }
}
