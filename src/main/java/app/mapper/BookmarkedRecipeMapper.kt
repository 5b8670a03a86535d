/*
 * Maps a bookmark response to a bookmarked recipe by pairing the recipe mapped from the result
 * with the nudge-following flag from the extra block.
 */
package app.mapper

import com.torvera.android.entity.recipe.BookmarkedRecipe
import com.torvera.android.openapi.data.BookmarkWithNudgeMetadataResultDTO

class BookmarkedRecipeMapper(private val recipeMapper: RecipeMapper) {
    fun toBookmarkedRecipe(bookmarkWithNudgeMetadataResultDTO: BookmarkWithNudgeMetadataResultDTO): BookmarkedRecipe = with(bookmarkWithNudgeMetadataResultDTO) {
        BookmarkedRecipe(recipeMapper.mapRecipe(result.recipe), extra.nudgeFollowing)
    }
}
