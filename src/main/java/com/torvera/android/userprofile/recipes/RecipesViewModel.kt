/*
 * Drives a user's recipe list with search. Pages are fetched by page number using the delegate's
 * current query, from the own-recipes repository or the user repository, and each fetch writes the
 * query and total count into the shared state. Typed search text is debounced and trimmed; when it
 * differs from the stored query, the paging transformer is cleared and a Dismiss event is sent.
 * Recipe change notifications trigger the same clear and dismiss. A click seeds the recipe cache,
 * logs a visit and sends a launch event through a buffered channel exposed as a flow.
 */
package com.torvera.android.userprofile.recipes

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cache3.RecipeDetailsCache
import com.torvera.android.analyticscontract.puree.logs.UserRecipeSearchLog
import com.torvera.android.analyticscontract.puree.logs.recipe.RecipeVisitLog
import com.torvera.android.entity.Extra
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.toPartialRecipe
import com.torvera.android.entity.ids.UserId
import com.torvera.android.repository.currentuser.CurrentUserRepository
import app.actions.RecipeActionChangedByMe
import app.actions.RecipeActionChangedByOthers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import torvera.repository.me.MyRecipesRepository
import paging.NetworkPager
import app.paging2.PagingDataFlowTransformer
import app.events.EventPipelines
import user.search.UserProfileSearchViewModelDelegate
import app.repository.user.UserRepository
import app.userrecipes.ViewEventHandler

class RecipesViewModel(
    private val userId: UserId,
    private val currentUserRepository: CurrentUserRepository,
    private val myRecipesRepository: MyRecipesRepository,
    private val userRepository: UserRepository,
    private val analytics: Analytics,
    private val eventPipelines: EventPipelines,
    private val recipeMemoryCache: RecipeDetailsCache,
    val viewModelDelegate: UserProfileSearchViewModelDelegate,
    pagerFactory: NetworkPager,
    private val pagingDataTransformer: PagingDataFlowTransformer<Recipe> = PagingDataFlowTransformer()
) : ViewModel(), ViewEventHandler<RecipeListViewEvent> {

    val state = viewModelDelegate.state

    /**
     * The fetch lambda reads viewModelDelegate.query each time it runs, so pages fetched after the
     * query listener changes the query use the new text. State stores the query that was actually
     * used, and a null totalCount is stored as 0.
     */
    val pagingDataFlow = pagerFactory.pagingWithIntExtraFetcher(
        { pageNumber ->
            val query = viewModelDelegate.query
            getRecipes(pageNumber, query).also { extra ->
                state.update { it.copy(query = query, totalCount = extra.totalCount ?: 0) }
            }
        },
        cachedInScope = viewModelScope,
        pagingDataFlowTransformer = pagingDataTransformer
    )

    /**
     * Buffered so that trySend from non-suspending code can queue events while no collector is
     * active. receiveAsFlow hands each event to only one collector.
     */
    private val recipeViewEventChannel = Channel<RecipeViewEvent>(Channel.BUFFERED)
    val recipeViewEvents = recipeViewEventChannel.receiveAsFlow()

    val effects = viewModelDelegate.effects.receiveAsFlow()

    /**
     * Both collectors start at construction and run in viewModelScope until the ViewModel is
     * cleared.
     */
    init {
        setupEventPipelines()
        setupQueryListener()
    }

    override fun onViewEvent(viewEvent: RecipeListViewEvent) {
        when (viewEvent) {
            is RecipeListViewEvent.OnSearchQueryChanged -> viewModelScope.launch {
                viewModelDelegate.searchQueries.emit(viewEvent.query)
            }
            is RecipeListViewEvent.OnRecipeClicked -> onRecipeClicked(viewEvent.recipe)
        }
    }

    private suspend fun getRecipes(pageNumber: Int, query: String): Extra<List<Recipe>> {
        val currentUserId = currentUserRepository.currentUserId
        // Checked again on every page fetch, so the source follows currentUserId at fetch time.
        val recipes = if (userId == currentUserId) {
            myRecipesRepository.fetchMyRecipes(pageNumber, query)
        } else {
            userRepository.getUserRecipes(userId, pageNumber, query)
        }
        // Logging happens inside the fetch, so each fetched page of a non-blank search is logged
        // once.
        logUserRecipeSearch(query, pageNumber, recipes.totalCount)
        return recipes
    }

    private fun logUserRecipeSearch(query: String, pageNumber: Int, totalCount: Int?) {
        if (query.isNotBlank()) {
            val log = UserRecipeSearchLog(
                keyword = query,
                page = pageNumber,
                totalHits = totalCount ?: 0,
                recipeUserId = userId.value.toString()
            )
            analytics.log(log)
        }
    }

    private fun onRecipeClicked(recipe: Recipe) {
        // The cache gets the partial recipe before the launch event is sent.
        recipeMemoryCache.putPartial(recipe.toPartialRecipe(), updated = true)
        analytics.log(RecipeVisitLog(recipe.id.value, findMethod = FindMethod.PROFILE))
        recipeViewEventChannel.trySend(RecipeViewEvent.LaunchRecipeView(recipe.id))
    }

    private fun setupEventPipelines() {
        viewModelScope.launch {
            // Reload the list whenever a recipe has been changed
            eventPipelines.notificationEvents
                .filter { it is RecipeActionChangedByMe || it is RecipeActionChangedByOthers }
                .collect {
                    // Cleared first and then dismissed, the same order as in the query listener.
                    pagingDataTransformer.clear()
                    recipeViewEventChannel.trySend(RecipeViewEvent.Dismiss)
                }
        }
    }

    private fun setupQueryListener() {
        // Only text that stays unchanged for 400 ms passes the debounce. distinctUntilChanged
        // compares the raw text, not the trimmed text.
        @OptIn(FlowPreview::class)
        viewModelDelegate.searchQueries
            .debounce(400L)
            .distinctUntilChanged()
            .onEach { query ->
                val trimmedQuery = query.trim()
                // Example: the stored query is "pasta" and the user types "pasta ". The raw text
                // differs, so it passes distinctUntilChanged, but it trims to "pasta" and is
                // skipped here.
                if (viewModelDelegate.query != trimmedQuery) {
                    viewModelDelegate.query = trimmedQuery
                    pagingDataTransformer.clear()
                    recipeViewEventChannel.trySend(RecipeViewEvent.Dismiss)
                }
            }
            .launchIn(viewModelScope)
    }

}
