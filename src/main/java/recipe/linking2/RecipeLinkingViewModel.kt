/*
 * Drives a recipe-picking list that can be searched. A string state holds the search query, and a
 * page fetcher reads that query each time it loads a page. UI actions arrive through onViewEvent
 * and become navigation requests on a buffered channel, which the screen reads through viewEvents.
 * Every emission of the query, the initial empty one included, also requests Dismiss.
 */
package recipe.linking2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import analytics.Analytics
import com.torvera.android.analyticscontract.puree.logs.UserRecipeSearchLog
import com.torvera.android.analyticscontract.puree.logs.recipe.RecipeVisitLog
import com.torvera.android.analyticscontract.puree.logs.search.ReferenceSearchLog
import com.torvera.android.entity.Extra
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.Recipe
import com.torvera.android.repository.currentuser.CurrentUserRepository
import torvera.repository.me.MyRecipesRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import paging.NetworkPager
import recipe.navigation.RecipeNavigation
import recipe.navigation.RecipeViewEvent

internal class RecipeLinkingViewModel(
    private val currentUserRepository: CurrentUserRepository,
    private val myRecipesRepository: MyRecipesRepository,
    private val analytics: Analytics,
    val logger: MessageErrorListener,
    pagerFactory: NetworkPager,
) : ViewModel(), ViewEventListener {

    /**
     * Starts empty, and a blank value counts as no search, both here and in fetchPage.
     */
    val searchQuery: MutableStateFlow<String> = MutableStateFlow("")

    val pagingDataFlow: Flow<PagingData<Recipe>> = pagerFactory.pagingWithIntExtraFetcher(
        extraPageFetcher = ::fetchPage,
        cachedInScope = viewModelScope
    )

    /**
     * The channel is buffered, so trySend from handlers that don't suspend succeeds while no
     * collector is attached. receiveAsFlow hands each event to one collector only.
     */
    private val viewEventChannel = Channel<RecipeNavigation>(Channel.BUFFERED)
    val viewEvents: Flow<RecipeNavigation>
        get() = viewEventChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            suspendRunCatching {
                // A StateFlow replays its current value on collection and skips equal values in a
                // row, so Dismiss goes out once at start and then once per changed query.
                searchQuery.collect {
                    viewEventChannel.trySend(RecipeNavigation.Dismiss)
                }
            }.onFailure(logger::onError)
        }
    }

    override fun onViewEvent(viewEvent: RecipeViewEvent) {
        when (viewEvent) {
            is RecipeViewEvent.SearchQueryChanged -> {
                // emit suspends, so it needs a coroutine even from this plain handler.
                viewModelScope.launch {
                    searchQuery.emit(viewEvent.query)
                }
            }

            is RecipeViewEvent.RecipeClickEvent -> {
                analytics.log(
                    RecipeVisitLog(
                        recipeId = viewEvent.recipe.id.value,
                        via = LegacyVia.RECIPE_CARD.toVia(),
                        ref = RecipeVisitLog.EventRef.RECIPE_EDITOR,
                        findMethod = if (searchQuery.value.isBlank()) {
                            LegacyFindMethod.ORIGINAL_LIST
                        } else {
                            LegacyFindMethod.SEARCH_RESULT
                        }.toFindMethod()
                    )
                )
                viewEventChannel.trySend(RecipeNavigation.PreviewRecipe(viewEvent.recipe))
            }

            is RecipeViewEvent.RecipeEditorClicked -> {
                viewEventChannel.trySend(RecipeNavigation.BackToRecipeEditor(viewEvent.recipe))
            }
        }
    }

    /**
     * The fetch runs before any logging, so if it throws, no search logs are written. For a
     * non-blank query both logs are written on every page, and a null totalCount is logged as 0.
     */
    private suspend fun fetchPage(page: Int): Extra<List<Recipe>> {
        val query = searchQuery.value
        val result = myRecipesRepository.fetchMyRecipes(page, query)
        if (query.isNotBlank()) {
            analytics.log(
                ReferenceSearchLog(
                    via = LegacyVia.RECIPE.toVia(),
                    ref = ReferenceSearchLog.EventRef.RECIPE_EDITOR
                )
            )
            analytics.log(
                UserRecipeSearchLog(
                    keyword = query,
                    page = page,
                    totalHits = result.totalCount ?: 0,
                    recipeUserId = currentUserRepository.currentUserId?.value.toString()
                )
            )
        }
        return result
    }

    /**
     * Maps by constant name, and a value with no same-named constant gives null.
     */
    private fun LegacyVia.toVia(): Via? = Via.entries.firstOrNull { it.name == name }

    private fun LegacyFindMethod.toFindMethod(): FindMethod? = FindMethod.entries.firstOrNull { it.name == name }
}
