package translatedrecipes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mapper.RecipeMapper
import app.openapi.RecipeApi
import app.search6.SearchSortType
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.entity.search.SearchSource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import results.ItemEvent

/**
 * The latest translated recipes for the query the screen opens with: the API's recipes that match it, newest first
 * (searched as the translated recipe search), and the recipe a tap opens.
 */
class TranslatedRecipesViewModel(
    private val queryParams: SearchQueryParams,
    private val recipeApi: RecipeApi,
    private val recipeMapper: RecipeMapper,
) : ViewModel() {

    private val items = MutableStateFlow<ItemEvent?>(null)
    private val recipes = Channel<RecipeEvent>(Channel.BUFFERED)

    init {
        viewModelScope.launch {
            // a failed load leaves the list empty
            val found = runCatching {
                recipeApi.searchRecipes(
                    searchSource = SearchSource.RECIPE_SEARCH_TRANSLATE.key,
                    order = SearchSortType.RECENT.key,
                    query = queryParams.query,
                ).result.map(recipeMapper::mapRecipe)
            }.getOrDefault(emptyList())
            items.value = ItemEvent(found)
        }
    }

    fun itemEvents(): Flow<ItemEvent> = items.filterNotNull()

    fun recipeEvents(): Flow<RecipeEvent> = recipes.receiveAsFlow()

    fun onRecipeClicked(recipe: Recipe) {
        recipes.trySend(RecipeEvent.OpenRecipe(recipe))
    }
}
