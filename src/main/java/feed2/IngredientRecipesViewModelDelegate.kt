/*
 * Holds the recipe list for an ingredient detail screen as a StateFlow, turns feed view events
 * into analytics logs and one-off navigation events, and keeps the list in step with follow,
 * bookmark and report actions from app-wide event pipelines. loadIngredientDetail fills the list
 * and remembers the detail, while collectors launched at construction rewrite the list by copying
 * matching items. Navigation leaves through a buffered channel read via effects, and onCleared
 * cancels the scope that runs the collectors.
 */
package feed2

import analytics.Analytics
import com.torvera.android.analyticscontract.puree.logs.RecipeEditorLog
import com.torvera.android.analyticscontract.puree.logs.feed.EventRef
import com.torvera.android.analyticscontract.puree.logs.feed.FeedItemVisitLog
import com.torvera.android.analyticscontract.puree.logs.recipe.RecipeVisitLog
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.Via
import com.torvera.android.entity.FindMethod as FindMethodLog
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.bookmark.isBookmarked
import com.torvera.android.entity.ingredient.IngredientDetail
import com.torvera.mobile.kmp.type.FindMethod
import app.actions.RecipeActionBookmark
import app.actions.RecipeActionReported
import app.actions.UserActionFollow
import app.events.EventPipelines
import ingredient.list.IngredientListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The default scope uses a SupervisorJob, so if one pipeline collector fails, the other collectors
 * launched in it keep running.
 */
class IngredientRecipesViewModelDelegate(
    private val findMethod: LegacyFindMethod,
    private val eventPipelines: EventPipelines,
    private val analytics: Analytics,
    private val delegateScope: CoroutineScope = CoroutineScope(SupervisorJob())
) : FeedViewEventListener {

    /**
     * Null means no detail has been loaded yet, which is kept apart from an empty list.
     */
    private val _recipeItems = MutableStateFlow<List<IngredientListItem>?>(null)
    val recipeItems: StateFlow<List<IngredientListItem>?> = _recipeItems

    /**
     * With a BUFFERED channel, trySend never suspends; once the buffer is full it returns a failed
     * result and the event is dropped. receiveAsFlow hands each event to just one collector.
     */
    private val _effect = Channel<NavigationEvent>(Channel.BUFFERED)

    val effects: Flow<NavigationEvent> = _effect.receiveAsFlow()

    /**
     * Read only by OnEndReached for its search keyword; while it is null, that event sends
     * nothing.
     */
    private var ingredientDetail: IngredientDetail? = null

    /**
     * Collectors start at construction, so follow and bookmark actions that arrive before the
     * first load meet a null list and change nothing.
     */
    init {
        observeEventPipelines()
    }

    /**
     * Cancelling stops the pipeline collectors; the effect channel itself is not closed here.
     */
    fun onCleared() {
        delegateScope.cancel()
    }

    fun loadIngredientDetail(ingredientDetail: IngredientDetail) {
        this.ingredientDetail = ingredientDetail

        val recipes = ingredientDetail.recipes

        // Example: three recipes give three RecipeItems followed by one EmptyView, four items in
        // all; six or more give only RecipeItems.
        _recipeItems.value = buildList {
            addAll(
                recipes.map {
                    IngredientListItem.RecipeItem(it)
                }
            )
            // Fewer than six recipes get a trailing empty-state item
            if (recipes.size < 6) {
                add(IngredientListItem.EmptyView(ingredientName = ingredientDetail.name))
            }
        }
    }

    override fun onEvent(event: FeedViewEvent) {
        when (event) {
            is FeedViewEvent.OnRecipeClick -> {
                analytics.log(
                    RecipeVisitLog(
                        findMethod = FindMethodLog.INSPIRATION_FEED,
                        recipeId = event.recipeId.value,
                        ref = RecipeVisitLog.EventRef.INGREDIENT_DETAIL_PAGE,
                    )
                )

                // trySend lets this non-suspending handler emit; its result is ignored.
                _effect.trySend(
                    NavigationEvent.OpenRecipe(
                        recipeId = event.recipeId.value,
                        legacyFindMethod = LegacyFindMethod.INSPIRATION_FEED,
                        findMethod = FindMethod.INSPIRATION_FEED
                    )
                )
            }

            is FeedViewEvent.OnRecipeHashtagClicked -> {
                analytics.log(
                    FeedItemVisitLog(
                        findMethod = FindMethodLog.valueOf(findMethod.name),
                        ref = EventRef.INGREDIENT_DETAIL_PAGE,
                        via = Via.entries.find { it.name == LegacyVia.HASHTAG.name },
                        keyword = event.hashtagText
                    )
                )
            }

            FeedViewEvent.OnEndReached -> {
                ingredientDetail?.let {
                    _effect.trySend(
                        NavigationEvent.OpenSearchScreen(it.searchKeyword)
                    )
                }
            }

            FeedViewEvent.OnRetry -> {
                openRecipeEditor()
            }
        }
    }

    private fun openRecipeEditor() {
        analytics.log(
            RecipeEditorLog(
                event = RecipeEditorLog.Event.START,
                findMethod = FindMethodLog.INGREDIENT_DETAIL_PAGE,
                ref = FindMethodLog.entries.find { it.name == findMethod.name }
            )
        )
        _effect.trySend(NavigationEvent.OpenHome)
    }

    private fun handleReportedRecipe(action: RecipeActionReported) {
        // A null list becomes an empty list here. Only RecipeItems are removed, so an EmptyView
        // stays in place, and a list can drop below six recipes without gaining one.
        _recipeItems.value = _recipeItems.value?.filterNot {
            it is IngredientListItem.RecipeItem && it.ingredientRecipe.recipe.id.value == action.recipeId
        } ?: emptyList()
    }

    private fun updateUserFollowState(action: UserActionFollow) {
        // Every recipe by the followed or unfollowed user is rebuilt through nested data-class
        // copies, changing only isMyFollowee; a null list stays null.
        _recipeItems.value = _recipeItems.value?.map { ingredientRecipeItem ->
            if (ingredientRecipeItem is IngredientListItem.RecipeItem && ingredientRecipeItem.ingredientRecipe.recipe.user.userId == action.userId) {
                ingredientRecipeItem.copy(
                    ingredientRecipe = ingredientRecipeItem.ingredientRecipe.copy(
                        recipe = ingredientRecipeItem.ingredientRecipe.recipe.copy(
                            user = ingredientRecipeItem.ingredientRecipe.recipe.user.copy(
                                isMyFollowee = action.relationship.isFollowedByMe
                            )
                        )
                    )
                )
            } else {
                ingredientRecipeItem
            }
        }
    }

    private fun updateBookmarkState(recipeId: String, bookmarkButtonState: BookmarkButtonState) {
        // Only recipes whose id matches get a new bookmark flag, derived from the button state; a
        // null list stays null.
        _recipeItems.value = _recipeItems.value?.map { ingredientRecipeItem ->
            if (ingredientRecipeItem is IngredientListItem.RecipeItem && ingredientRecipeItem.ingredientRecipe.recipe.id.value == recipeId) {
                ingredientRecipeItem.copy(
                    ingredientRecipe = ingredientRecipeItem.ingredientRecipe.copy(
                        isBookmarked = bookmarkButtonState.isBookmarked
                    )
                )
            } else {
                ingredientRecipeItem
            }
        }
    }

    private fun observeEventPipelines() {

        // Each launch is its own coroutine, so the three collectors run at the same time, and the
        // two on notificationEvents subscribe separately, each filtering for its own action type.
        with(delegateScope) {
            launch {
                eventPipelines
                    .loginEvents
                    .filterIsInstance<UserActionFollow>()
                    .collect { action ->
                        updateUserFollowState(action)
                    }
            }
            launch {
                eventPipelines
                    .notificationEvents
                    .filterIsInstance<RecipeActionBookmark>()
                    .collect { action ->
                        updateBookmarkState(action.recipeId, action.bookmarkButtonState)
                    }
            }
            launch {
                eventPipelines
                    .notificationEvents
                    .filterIsInstance<RecipeActionReported>()
                    .collect { action ->
                        handleReportedRecipe(action)
                    }
            }
        }
    }
}
