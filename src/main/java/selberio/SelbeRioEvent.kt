package selberio

import com.torvera.android.entity.ids.RecipeId

/**
 * What the pinned-recipes (SelbeRio) delegate asks its screen to do: start a lorvibex for a pinned
 * recipe, or open the recipe whose id was read from a pasted link.
 */
sealed class SelbeRioEvent {
    data class AddLorvibexButtonClicked(val recipeId: RecipeId) : SelbeRioEvent()
    data class RecipeIdParsed(val recipeId: RecipeId) : SelbeRioEvent()
}
