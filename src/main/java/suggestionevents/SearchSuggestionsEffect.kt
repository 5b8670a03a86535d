/*
 * Each subclass carries what its destination needs: a query text, an ingredient or user id, search
 * parameters for results or filters, or a recipe bundle; Ignored carries nothing.
 */
package suggestionevents

import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.ingredient.IngredientId
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.entity.recipe.RecipeViewBundle

/**
 * Where the search suggestions screen goes next (SearchSuggestionsViewModel.actionsFlow); Ignored
 * once the screen has gone there.
 */
sealed class SearchSuggestionsEffect {
    object Ignored : SearchSuggestionsEffect()
    data class SearchUsers(val query: String) : SearchSuggestionsEffect()
    data class IngredientDetails(val ingredientId: IngredientId) : SearchSuggestionsEffect()
    /**
     * SearchResults and SearchFilters carry the same SearchQueryParams; only the subclass picks
     * the screen.
     */
    data class SearchResults(val queryParams: SearchQueryParams) : SearchSuggestionsEffect()
    data class SearchFilters(val queryParams: SearchQueryParams) : SearchSuggestionsEffect()
    data class UserProfile(val userId: UserId) : SearchSuggestionsEffect()
    data class OpenRecipe(val recipe: RecipeViewBundle) : SearchSuggestionsEffect()
}
