/*
 * Shows one recipe as a small Compose card in a RecyclerView row and reports taps to a shared
 * event listener. bind sets fresh content on the holder's ComposeView, which wraps the card in the
 * app theme. It maps the recipe to the card's view state and wires the click to an OnRecipeClick
 * event tagged with the section.
 */
package galbetor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.mise.compose.MiseTheme
import app.ui.recipe.AuthorHeaderViewState
import app.ui.recipe.RecipeCardSmall
import app.ui.recipe.RecipeCardSmallViewState
import com.torvera.android.entity.Recipe
import recipelist.RecipeListEvent
import recipelist.RecipeSection
import viewdelegate.ViewEventListener

class RecipeViewHolder(
    private val composeView: ComposeView,
    private val eventListener: ViewEventListener,
) : RecyclerView.ViewHolder(composeView) {

    fun bind(recipe: Recipe, type: RecipeSection) {
        composeView.setContent {
            ComposeRecipeCard(recipe, type)
        }
    }

    @Composable
    private fun ComposeRecipeCard(recipe: Recipe, type: RecipeSection) {
        MiseTheme {
            ComposeRecipeContent(recipe, type)
        }
    }

    @Composable
    private fun ComposeRecipeContent(
        recipe: Recipe,
        type: RecipeSection
    ) {
        val recipeCardViewState = recipe.toRecipeCardViewState()
        // Keyed on the holder, the recipe and the section ordinal, the click lambda is rebuilt
        // only when one of them changes, so a rebound row reports its new recipe.
        val onClick = remember(this, recipe, type.ordinal) {
            { dispatchRecipeClick(recipe, type) }
        }
        RecipeCardSmall(
            recipeCardSmallViewState = recipeCardViewState,
            onClick = onClick
        )
    }

    private fun dispatchRecipeClick(recipe: Recipe, type: RecipeSection) {
        eventListener.onViewEvent(RecipeListEvent.OnRecipeClick(recipeId = recipe.id, type = type))
    }

    companion object {
        fun create(composeView: ComposeView, eventListener: ViewEventListener): RecipeViewHolder =
            RecipeViewHolder(composeView, eventListener)
    }
}

/**
 * A null title is shown as an empty name, while the image and author fields pass through
 * unchanged.
 */
private fun Recipe.toRecipeCardViewState() = RecipeCardSmallViewState(
    recipeName = title.orEmpty(),
    recipeImage = image,
    authorHeaderViewState = AuthorHeaderViewState(
        authorAvatarImage = user.image,
        authorName = user.name,
    )
)
