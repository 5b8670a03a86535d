package actions

import com.torvera.android.entity.Recipe

/**
 * What the recipe editor, opened from a challenge, tells the challenge's screen: a recipe was published for it, or
 * the list is to be shown again.
 */
data class RecipeSelected(val recipe: Recipe)

object RecipeListRequested
