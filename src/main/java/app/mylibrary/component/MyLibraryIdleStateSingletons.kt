/*
 * Holds ready-made composable lambdas for the My Library idle screen: one item lambda that adds a
 * fixed vertical gap to a lazy list, and two preview lambdas that render IdleStateContent. Each
 * lambda is stored in a val of this object, so every read returns the same instance instead of
 * building a new lambda. The two previews pass the same arguments to IdleStateContent and differ
 * only in the paging data: one gives a fixed list of two recipes, the other an empty list.
 */
package app.mylibrary.component

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import com.torvera.android.entity.Ingredient
import com.torvera.android.entity.TranslatedMyLibraryRecipe
import com.torvera.android.entity.User
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.mylibrary.MyLibraryRecipe
import com.torvera.android.entity.mylibrary.MyLibraryRecipeSorting
import com.torvera.android.entity.mylibrary.MyLibraryRecipeType
import com.torvera.android.entity.mylibrary.RecipeLayoutMode
import com.torvera.android.entity.translation.TranslatablePreviewDetails
import com.torvera.android.user.mylibrary.RecipeListItem
import kotlinx.coroutines.flow.flowOf
import org.joda.time.DateTime

/**
 * Stateless, so the single object instance can be shared by any caller; its members hold only
 * lambdas and the functions they call.
 */
internal object MyLibraryIdleStateSingletons {

    /**
     * Pass this as lazy-list item content wherever a 16dp gap is wanted; reusing the same
     * reference avoids handing a new lambda to the list on each recomposition.
     */
    val spacerItemLambda: @Composable LazyItemScope.() -> Unit = { spacerItem() }

    /**
     * The LazyItemScope receiver is not used in the body; it is needed so the function fits the
     * receiver type of spacerItemLambda.
     */
    @Composable
    private fun LazyItemScope.spacerItem() {
        // Only the height is set, so the spacer takes vertical space and no width.
        Spacer(modifier = Modifier.height(16.dp))
    }

    /**
     * Same pattern as spacerItemLambda: the preview is reached through one stored lambda rather
     * than a new one per call.
     */
    private val recipesPreviewLambda: @Composable () -> Unit = { recipesPreview() }

    @Composable
    private fun recipesPreview() {
        // flowOf emits a single PagingData built from a fixed list, and collectAsLazyPagingItems
        // turns it into the LazyPagingItems that IdleStateContent reads. The two items differ on
        // purpose. The first has a long title, is unbookmarked and not translatable, with a null
        // translatedTitle. The second is bookmarked and translatable with a translated title. In
        // each item the outer TranslatedMyLibraryRecipe id matches the inner MyLibraryRecipe id.
        // publishedAt uses DateTime.now(), so that value changes between compositions.
        val myRecipes = flowOf(
            PagingData.from(
                listOf(
                    RecipeListItem.RecipeItem(
                        translatedRecipe = TranslatedMyLibraryRecipe(
                            id = RecipeId("1"),
                            translatablePreviewDetails = TranslatablePreviewDetails(
                                originalRecipe = MyLibraryRecipe(
                                    id = RecipeId("1"),
                                    title = "Test Recipe One With Very Long Title So That It Will Become Two Lines",
                                    imageUrl = null,
                                    story = "Test Story One",
                                    servings = "2 servings",
                                    cookingTime = "30 minutes",
                                    commentCount = 10,
                                    author = User(
                                        id = UserId(1),
                                        name = "Test User One",
                                    ),
                                    ingredients = listOf(
                                        Ingredient(description = "バナナ"),
                                        Ingredient(description = "砂糖"),
                                        Ingredient(description = "卵"),
                                        Ingredient(description = "サラダ油"),
                                        Ingredient(description = "塩"),
                                        Ingredient(description = "バニラエッセンス"),
                                    ),
                                    publishedAt = DateTime.now(),
                                    type = MyLibraryRecipeType.Authored(
                                        isPrivate = false,
                                        updatedAt = DateTime.parse("2025-05-26"),
                                    ),
                                    bookmarkButtonState = BookmarkButtonState.UnBookmarked,
                                    isFromHatsuProgram = false,
                                    isProfessional = false,
                                ),
                                translatedTitle = null,
                                isTranslatable = false,
                            ),
                        ),
                    ),
                    RecipeListItem.RecipeItem(
                        translatedRecipe = TranslatedMyLibraryRecipe(
                            id = RecipeId("2"),
                            translatablePreviewDetails = TranslatablePreviewDetails(
                                originalRecipe = MyLibraryRecipe(
                                    id = RecipeId("2"),
                                    title = "Test Recipe Two",
                                    imageUrl = null,
                                    story = "Test Story Two",
                                    servings = "4 servings",
                                    cookingTime = "45 minutes",
                                    commentCount = 20,
                                    author = User(
                                        id = UserId(2),
                                        name = "Test User Two",
                                    ),
                                    ingredients = listOf(
                                        Ingredient(description = "バナナ"),
                                        Ingredient(description = "砂糖"),
                                        Ingredient(description = "卵"),
                                        Ingredient(description = "サラダ油"),
                                        Ingredient(description = "塩"),
                                        Ingredient(description = "バニラエッセンス"),
                                    ),
                                    publishedAt = DateTime.now(),
                                    type = MyLibraryRecipeType.Authored(
                                        isPrivate = false,
                                        updatedAt = DateTime.parse("2025-05-26"),
                                    ),
                                    bookmarkButtonState = BookmarkButtonState.Bookmarked,
                                    isFromHatsuProgram = false,
                                    isProfessional = false,
                                ),
                                translatedTitle = "テストレシピ２",
                                isTranslatable = true,
                            ),
                        ),
                    ),
                )
            )
        ).collectAsLazyPagingItems()

        // notPublishedRecipesCount is 10 while myRecipes holds two items: the count is passed
        // apart from the list and is not derived from it. The empty title, null draftRecipes and
        // empty liked lists leave only the recipe list populated. Because onEvent is a no-op,
        // interactions in the preview change nothing.
        IdleStateContent(
            isLoading = false,
            title = "",
            draftRecipes = null,
            notPublishedRecipesCount = 10,
            selectedSorting = MyLibraryRecipeSorting.LAST_VIEWED,
            selectedLayoutMode = RecipeLayoutMode.ROW,
            myRecipes = myRecipes,
            likedRecipes = emptyList(),
            selbeRioRecipes = emptyList(),
            onEvent = { },
        )
    }

    /**
     * Shares the stored-lambda pattern; this preview covers the empty-list path of
     * IdleStateContent.
     */
    private val emptyRecipesPreviewLambda: @Composable () -> Unit = { emptyRecipesPreview() }

    @Composable
    private fun emptyRecipesPreview() {
        // PagingData.empty gives a paging source with no items, so IdleStateContent gets a
        // LazyPagingItems whose item count is zero.
        val myRecipes = flowOf(PagingData.empty<RecipeListItem>()).collectAsLazyPagingItems()

        // Every argument matches the filled preview except myRecipes, so any difference between
        // the two renders comes from the paging data alone.
        IdleStateContent(
            isLoading = false,
            title = "",
            draftRecipes = null,
            notPublishedRecipesCount = 10,
            selectedSorting = MyLibraryRecipeSorting.LAST_VIEWED,
            selectedLayoutMode = RecipeLayoutMode.ROW,
            myRecipes = myRecipes,
            likedRecipes = emptyList(),
            selbeRioRecipes = emptyList(),
            onEvent = { },
        )
    }
}
