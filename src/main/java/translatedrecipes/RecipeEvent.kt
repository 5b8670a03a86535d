package translatedrecipes

import com.torvera.android.entity.Recipe

/** Where the latest translated recipes go next. */
sealed class RecipeEvent {
    /** A recipe of the list was tapped: open its page. */
    data class OpenRecipe(val recipe: Recipe) : RecipeEvent()
}
