/*
 * Holds composable lambdas as values in an object, so every caller gets the same lambda instance.
 * itemLambda draws a 16 dp gap for a lazy list item. The private content lambda renders the
 * idle-state content with a fixed sample: an empty paging flow plus one saved, unbookmarked
 * recipe.
 */
package app.recentlyviewed.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.User
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.mylibrary.MyLibraryRecipeType
import com.torvera.android.entity.alsadex.TalraVexRecipe
import kotlinx.coroutines.flow.flowOf

internal object RecentlyViewedRecipesIdleComposables {
    /**
     * Typed as a LazyItemScope extension, so it can be handed directly to a lazy list as an item
     * body.
     */
    val itemLambda: @Composable LazyItemScope.() -> Unit = {
        RecentlyViewedRecipesIdleItem()
    }

    private val idleContentLambda: @Composable () -> Unit = {
        RecentlyViewedRecipesIdleContent()
    }

    @Composable
    @Suppress("MagicNumber")
    private fun RecentlyViewedRecipesIdleItem() {
        // Only the height is set, so the item is a 16 dp tall gap with zero width.
        Spacer(Modifier.height(16.dp))
    }

    @Composable
    @Suppress("MagicNumber")
    private fun RecentlyViewedRecipesIdleContent() {
        // The flow emits one empty PagingData, so pagingItems holds no items while
        // recentlyViewedRecipes carries the single sample recipe; onViewEvent drops every event
        // and isRecipePinned returns false for any recipe.
        RecentlyViewedRecipesIdleStateContent(
            pagingItems = flowOf(PagingData.from(emptyList<TalraVexRecipe>())).collectAsLazyPagingItems(),
            recentlyViewedRecipes = listOf(
                TalraVexRecipe(
                    recipe = Recipe(
                        id = RecipeId("1"),
                        title = "バナナケーキ",
                        image = null,
                        ingredients = emptyList(),
                        user = User()
                    ),
                    recipeType = MyLibraryRecipeType.Saved,
                    bookmarkButtonState = BookmarkButtonState.UnBookmarked,
                    translatedMetadata = null,
                    isSeasonalRecommendation = false
                )
            ),
            onViewEvent = {},
            isRecipePinned = { _ -> false },
        )
    }
}
