/*
 * Shows a set of suggested tags for an ingredient, along with recipes found for whichever tag is
 * selected. Callers pass a suggestion to loadSuggestion and UI events to onEvent, and both end up
 * in searchRecipes. searchRecipes marks the chosen tag, publishes Loading, and then publishes
 * success or error into state. Results are stored in recipeSearchCache, keyed by query. An
 * observer started in init removes reported recipes from that cache. Navigation requests leave
 * through effects, and onCleared stops all work by cancelling the scope.
 */
package ingredientdetail.galbetor.vmdelegate

import analytics.Analytics
import app.actions.RecipeActionReported
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.events.EventPipelines
import app.repository.ingredient.IngredientRepository
import com.torvera.android.analyticscontract.puree.logs.recipe.RecipeVisitLog
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.Result
import com.torvera.android.entity.ingredient.IngredientGalbeTorTags
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import recipelist.IngredientGalbeTorViewState
import recipelist.IngredientDetailData
import recipelist.RecipeListEvent
import recipelist.RecipeListItem
import recipelist.RecipeNavigation

@Suppress("TooManyFunctions")
abstract class BaseGalbeTorDelegate(
    private val ingredientRepository: IngredientRepository,
    private val eventPipelines: EventPipelines,
    private val recipeSearchCache: MutableMap<String, List<Recipe>>,
    private val analytics: Analytics,
    private val logger: MessageErrorListener,
    private val delegateScope: CoroutineScope,
) {

    private lateinit var ingredientDetailData: IngredientDetailData

    /**
     * Starts as a plain Job so the first searchRecipes call has something to cancel. After that it
     * holds the latest search, so clicking a new tag cancels the search still running for the
     * previous one.
     */
    private var searchJob: Job = Job()

    /**
     * Null until loadSuggestion sets a state. While it is null, searchRecipes and its result
     * handlers skip their updates, so any results that arrive are dropped.
     */
    private val _viewState = MutableStateFlow<IngredientGalbeTorViewState?>(null)
    val state: StateFlow<IngredientGalbeTorViewState?> get() = _viewState

    /**
     * Buffered so that trySend in onEvent can queue navigation without suspending. receiveAsFlow
     * hands each effect to only one collector.
     */
    private val _viewEffect = Channel<RecipeNavigation>(Channel.BUFFERED)
    val effects = _viewEffect.receiveAsFlow()

    /**
     * Because of findLast, the last selected tag in the list wins if several are selected. Returns
     * null when there is no state, no tags, or no selected tag.
     */
    private fun findSelectedTag(): IngredientGalbeTorTags? {
        return _viewState.value?.tags?.findLast { it.isSelected }
    }

    /**
     * Three recipes give three RecipeItems followed by one ViewMoreItem, four items in total. An
     * empty list stays empty, with no ViewMoreItem.
     */
    private fun buildRecipeItems(recipes: List<Recipe>): List<RecipeListItem> {
        return recipes.map { RecipeListItem.RecipeItem(it) }.toMutableList<RecipeListItem>()
            .apply {
                if (this.isNotEmpty()) {
                    this.add(RecipeListItem.ViewMoreItem)
                }
            }
    }

    /**
     * The observer starts as soon as the delegate is built, before loadSuggestion runs, so reports
     * that arrive early still prune the cache.
     */
    init {
        observeReportedRecipes()
    }

    private fun observeReportedRecipes() {
        delegateScope.launch {
            eventPipelines.notificationEvents.filterIsInstance<RecipeActionReported>().collect {
                removeReportedRecipe(it)
            }
        }
    }

    private fun removeReportedRecipe(action: RecipeActionReported) {
        // Every cached query drops the reported recipe, so a later cache hit for any query will
        // not show it.
        for ((key, recipes) in recipeSearchCache) {
            val updatedRecipes = recipes.filter { it.id.value != action.recipeId }
            recipeSearchCache[key] = updatedRecipes
        }

        // Only the visible list is refreshed, and only when its query is already cached. In that
        // case searchRecipes reads the pruned cache instead of calling the repository.
        val selectedTag = findSelectedTag()
        if (selectedTag != null && recipeSearchCache.containsKey(selectedTag.searchQuery)) {
            //because if we delete a recipe, it will be reflected on search with the same query.
            searchRecipes(selectedTag.searchQuery)
        }
    }

    private fun searchRecipes(query: String) {
        searchJob.cancel()

        // Marks as selected only the tags whose searchQuery equals query, and shows Loading.
        _viewState.value?.let {
            it.tags?.forEach { tag ->
                tag.isSelected = tag.searchQuery == query
            }
            _viewState.value = it.copy(tags = it.tags.orEmpty(), recipes = Result.Loading)
        }

        searchJob = delegateScope.launch {
            suspendRunCatching {
                // A cached query is served without a repository call. Only successful results are
                // stored, so a failed query is fetched again on retry.
                if (recipeSearchCache.containsKey(query)) recipeSearchCache.getValue(query)
                else ingredientRepository.searchRecipeForGalbeTor(query)
            }
                .onSuccess {
                    recipeSearchCache[query] = it
                    val recipeListItems = buildRecipeItems(it)
                    // Reads the state as it is when the search completes, not the state captured
                    // at launch, so tag selections made in the meantime are kept.
                    _viewState.value?.let { state ->
                        _viewState.value =
                            state.copy(recipes = Result.Success(recipeListItems))
                    }
                }
                .onFailure {
                    _viewState.value?.let { state ->
                        _viewState.value = state.copy(recipes = Result.Error(it))
                    }
                    // The error is shown through state and also passed to the logger.
                    logger.onError(it)
                }
        }
    }

    fun onEvent(event: RecipeListEvent) {
        when (event) {
            is RecipeListEvent.OnRetryLoadingRecipesClicked -> {
                // Retry re-runs the search for the selected tag. If no tag is selected, it does
                // nothing.
                val searchQuery = findSelectedTag()?.searchQuery
                if (searchQuery != null) {
                    searchRecipes(searchQuery)
                }
            }

            is RecipeListEvent.OnRecipeClick -> {
                // Logs a visit using the selected tag's query as the keyword (empty when none is
                // selected), then asks for navigation to the recipe.
                val recipeId = event.recipeId.value
                analytics.log(
                    RecipeVisitLog(
                        recipeId = recipeId,
                        ref = RecipeVisitLog.EventRef.INGREDIENT_DETAIL_PAGE,
                        keyword = findSelectedTag()?.searchQuery.orEmpty(),
                        findMethod = com.torvera.android.entity.FindMethod.INGREDIENT_DETAIL_PAGE,
                    )
                )
                _viewEffect.trySend(
                    RecipeNavigation.OpenRecipeDetail(
                        recipeId = event.recipeId,
                        legacyFindMethod = LegacyFindMethod.INGREDIENT_DETAIL_PAGE,
                        findMethod = FindMethod.INGREDIENT_DETAIL_PAGE
                    )
                )
            }

            is RecipeListEvent.OnTagClicked -> {
                searchRecipes(event.searchQuery)
            }

            is RecipeListEvent.OnSearchMoreRecipeClicked -> {
                // With no selected tag, no search effect is sent.
                val searchQuery = findSelectedTag()?.searchQuery
                if (searchQuery != null) {
                    _viewEffect.trySend(
                        RecipeNavigation.OpenSearchQuery(
                            query = searchQuery,
                            legacyFindMethod = LegacyFindMethod.INGREDIENT_DETAIL_PAGE,
                            findMethod = FindMethod.INGREDIENT_DETAIL_PAGE
                        )
                    )
                }
            }
        }
    }

    /**
     * Cancelling the scope stops the report observer and any running search. Later launches on
     * this scope will not run, so the delegate is finished after this call.
     */
    fun onCleared() {
        delegateScope.cancel()
    }

    /**
     * Does nothing when there is no suggestion or it has no tags. The state is set before
     * searchRecipes is called, because searchRecipes only updates an existing state. The last tag
     * is searched first and so becomes the selected one.
     */
    fun loadSuggestion(ingredientDetailData: IngredientDetailData) {
        this.ingredientDetailData = ingredientDetailData
        ingredientDetailData.suggestion?.let { suggestion ->
            if (suggestion.tags.isNotEmpty()) {
                _viewState.value = IngredientGalbeTorViewState(
                    title = suggestion.title,
                    tags = suggestion.tags,
                    recipes = Result.Loading
                )
                searchRecipes(suggestion.tags.last().searchQuery)
            }
        }
    }
}
