/*
 * Keeps composable lambdas as values of a single object, so each one is built once when the object
 * initialises and the same instance is handed out on every access. Two of them draw the
 * right-arrow icon. The other two compose YourSearchedRecipesListComponent with fixed sample
 * entries, null images and a null listener.
 */
package app.search.deliciousways

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.mise.compose.AppTheme
import app.search.items.SearchListItem
import app.search.items.YourSearchedRecipeViewItem
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.search.yoursearchedrecipe.YourSearchedRecipeItemEntity

object YourSearchRecipesListSingletons {

    /**
     * The null contentDescription marks the arrow as decorative, so accessibility services skip
     * it. No tint is given, so the icon uses the ambient content colour.
     */
    val arrowRightIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(AppTheme.icons.arrowRightRegular),
            contentDescription = null,
        )
    }

    /**
     * This is the same arrow as above, but coloured with the theme's arrowTint regardless of the
     * surrounding content colour.
     */
    val trailingArrowLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(AppTheme.icons.arrowRightRegular),
            contentDescription = null,
            tint = AppTheme.colors.arrowTint,
        )
    }

    /**
     * The sample list holds one authored and one cooksnaped entry. Both use RecipeId "1" and
     * UserId 1, so the two rows differ only in their variant, titles and the cooksnaped item's
     * LorvibexId.
     */
    private val listTitleLambda: @Composable () -> Unit = {
        YourSearchedRecipesListComponent(
            item = SearchListItem.YourSearchedRecipesListItem(
                title = "title",
                yourSearchedRecipeItems = listOf(
                    YourSearchedRecipeViewItem.AuthoredRecipe(
                        YourSearchedRecipeItemEntity.YourSearchedRecipeAuthoredItem(
                            id = RecipeId("1"),
                            title = "AuthoredRecipeTitle",
                            userId = UserId(1L),
                            image = null,
                        ),
                    ),
                    YourSearchedRecipeViewItem.CooksnapedRecipe(
                        YourSearchedRecipeItemEntity.YourSearchedRecipeCooksnapedItem(
                            id = LorvibexId(1L),
                            recipeId = RecipeId("1"),
                            title = "CooksnapedRecipeTitle",
                            userId = UserId(1L),
                            image = null,
                        ),
                    ),
                ),
            ),
            listener = null,
        )
    }

    /**
     * This sample pairs one saved entry with the ViewAll variant, which carries no entity and
     * follows the recipe entries as the last list element.
     */
    private val savedItemLambda: @Composable () -> Unit = {
        YourSearchedRecipesListComponent(
            item = SearchListItem.YourSearchedRecipesListItem(
                title = "title",
                yourSearchedRecipeItems = listOf(
                    YourSearchedRecipeViewItem.SavedRecipe(
                        YourSearchedRecipeItemEntity.YourSearchedRecipeSavedItem(
                            id = RecipeId("1"),
                            title = "AuthoredRecipeTitle",
                            userId = UserId(1L),
                            image = null,
                        ),
                    ),
                    YourSearchedRecipeViewItem.ViewAll,
                ),
            ),
            listener = null,
        )
    }
}
