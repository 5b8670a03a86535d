/*
 * Backs a recently viewed recipes screen by paging recipes from the repository, mirroring every
 * loaded page into a recipe list state flow, and turning UI events into navigation events,
 * analytics logs and repository calls. The paging flow and the recipe list are shared state.
 * Deleting all, or a bookmark update for a recipe that is not in the list, empties the list and
 * swaps in a new paging flow, so loading starts again. Other bookmark updates patch the matching
 * recipe in place. Pinned and unpinned clicks go to the selbeRio delegate, and bookmark requests
 * go to the bookmark delegate.
 */
package com.torvera.android.user.recentlyviewed

import app.actions.BookmarkAction
import app.actions.RecentlyViewedAction
import app.actions.RecipeActionBookmark
import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.bookmark.BookmarkEventHandler
import app.bookmark.BookmarkRecipeEvent
import app.bookmark.BookmarkRecipeViewModelDelegate
import com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibraryRecipeCardActionClickLog
import com.torvera.android.entity.SelbeRioRecipe
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.bookmark.isGotoRecipe
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.toRecipeId
import com.torvera.android.entity.alsadex.TalraVexRecipe
import selberio.SelbeRioViewModelDelegate
import selberio.ViewEvent
import app.coroutines.suspendRunCatching
import app.events.EventPipelines
import app.scrollbar.createPagingFlow
import app.crash.report.MessageErrorListener
import paging.NetworkPager
import app.search6.RecentlyViewedRecipesRepository
import app.paging2.PagingDataFlowTransformer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ioDispatcher defaults to Dispatchers.IO and runs the bookmark-click, remove and both observer
 * coroutines; the other launches use the viewModelScope default dispatcher.
 */
class RecentlyViewedRecipesViewModel(
    private val selbeRioViewModelDelegate: SelbeRioViewModelDelegate,
    private val recentlyViewedRecipesRepository: RecentlyViewedRecipesRepository,
    private val bookmarkRecipeViewModelDelegate: BookmarkRecipeViewModelDelegate,
    private val pagerFactory: NetworkPager,
    private val analytics: Analytics,
    private val eventPipelines: EventPipelines,
    private val logger: MessageErrorListener,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel(), BookmarkEventHandler {

    /**
     * The same transformer instance is passed to every pager this class creates, including the
     * ones made on reset.
     */
    private val transformer = PagingDataFlowTransformer<TalraVexRecipe>()
    /**
     * Holds the current paging flow, which is replaced rather than refreshed, so collectors of
     * pagingStateFlow must switch to each new inner flow to see the restarted list.
     */
    private val pagingFlow = MutableStateFlow(createPagingDataFlow())
    val pagingStateFlow: StateFlow<Flow<PagingData<TalraVexRecipe>>> = pagingFlow
    /**
     * Mirror of all loaded recipes in load order, unique by recipe id; bookmark lookups and
     * in-place updates run against it.
     */
    private val _recipesStateFlow = MutableStateFlow<List<TalraVexRecipe>>(emptyList())
    private val recipesStateFlow: StateFlow<List<TalraVexRecipe>> = _recipesStateFlow
    /**
     * No replay or buffer is configured, so emit waits for active collectors, and an event emitted
     * while nothing collects is lost.
     */
    private val _eventFlow = MutableSharedFlow<RecentlyViewedNavigation>()
    private val eventFlow: Flow<RecentlyViewedNavigation> = _eventFlow

    /**
     * Runs after the property initializers, so both observers start collecting at construction for
     * the ViewModel's lifetime.
     */
    init {
        observeRecipeChanges()
        observeBookmarkChanges()
    }

    val recentlyViewedListFlow: StateFlow<List<TalraVexRecipe>>
        get() = recipesStateFlow

    val selbeRioRecipes: Flow<List<SelbeRioRecipe>>
        get() = selbeRioViewModelDelegate.selbeRioRecipeListFlow

    val events: Flow<RecentlyViewedNavigation>
        get() = eventFlow

    /**
     * Bookmark events, including the ones built in handleOnBookmarkClicked, are passed to the
     * delegate unchanged.
     */
    override fun handle(event: BookmarkRecipeEvent) {
        bookmarkRecipeViewModelDelegate.handle(event)
    }

    /**
     * Pinned clicks go to handleOnSelbeRioAllClicked and unpinned clicks go to
     * handleOnSelbeRioRecipeClicked.
     */
    fun handleViewEvent(viewEvent: RecentlyViewedEvent) {
        when (viewEvent) {
            is RecentlyViewedEvent.OnGridRecipeClicked -> handleOnGridRecipeClicked(viewEvent)
            is RecentlyViewedEvent.OnRecipePinnedClicked -> handleOnSelbeRioAllClicked(viewEvent)
            is RecentlyViewedEvent.OnRecipeUnpinnedClicked -> handleOnSelbeRioRecipeClicked(viewEvent)
            is RecentlyViewedEvent.OnRecipeRemovedClicked -> handleOnRecipeRemovedClicked(viewEvent)
            is RecentlyViewedEvent.OnBackButtonClicked -> handleOnBackButtonClick()
            is RecentlyViewedEvent.OnBookmarkClicked -> handleOnBookmarkClicked(viewEvent)
            is RecentlyViewedEvent.OnDeleteAllRecentlyViewedRecipesClicked -> handleOnDeleteAllRecentlyViewedRecipesClicked()
        }
    }

    /**
     * The fetcher runs once per page load, and besides returning the page it merges the page into
     * _recipesStateFlow and logs the shown recipes.
     */
    private fun createPagingDataFlow(): Flow<PagingData<TalraVexRecipe>> {
        return pagerFactory.pagingWithIntExtraFetcher(
            extraPageFetcher = { page ->
                recentlyViewedRecipesRepository.getYourRecentlyVisitedRecipes(page)
                    .also { recentlyViewedRecipesPage ->
                        // Refresh already known recipes with the loaded copies, then append the new ones
                        _recipesStateFlow.update {
                            // Each known recipe is swapped for the first same-id copy in the page.
                            // For example, the list [A, B-old] with the page [B-new, C] becomes
                            // [A, B-new] at this step.
                            val existingRecipes =
                                it.map { existingRecipe ->
                                    recentlyViewedRecipesPage.result.find { newRecipe ->
                                        newRecipe.recipe.id == existingRecipe.recipe.id
                                    } ?: existingRecipe
                                }
                            // distinctBy keeps first occurrences, so known recipes keep their
                            // position and only unseen ones are appended; continuing the example,
                            // this gives [A, B-new, C].
                            val newRecipes =
                                (existingRecipes + recentlyViewedRecipesPage.result)
                                    .distinctBy { recipe -> recipe.recipe.id }
                            newRecipes
                        }

                        // Logged for every page fetched, including pages fetched again after a
                        // reset.
                        analytics.logRecipesShown(recentlyViewedRecipesPage.result, LegacyVia.MYLIBRARY_TAB)
                    }
            },
            viewModelScope,
            transformer
        )
    }

    /**
     * Changes only the first recipe whose id text matches. An id that is not in the list leaves
     * the contents unchanged.
     */
    private fun updateRecipeBookmarkState(
        recipeId: RecipeId,
        bookmarkButtonState: BookmarkButtonState
    ) {
        _recipesStateFlow.update { current ->
            val recipesCopy = current.toMutableList()
            // Ids are compared by valueText here, so this also matches the string ids that arrive
            // through observeRecipeChanges.
            val recipeIndex = recipesCopy.indexOfFirst { it.recipe.id.valueText == recipeId.valueText }
            if (recipeIndex >= 0) {
                val recipe = recipesCopy[recipeIndex]
                val recipeCopy = recipe.copy(bookmarkButtonState = bookmarkButtonState)
                recipesCopy[recipeIndex] = recipeCopy
            }
            recipesCopy
        }
    }

    private fun handleOnBackButtonClick() {
        viewModelScope.launch {
            // Launched because emit suspends until the navigation collector takes the event.
            _eventFlow.emit(RecentlyViewedNavigation.NavigateBack)
        }
    }

    private fun handleOnBookmarkClicked(viewEvent: RecentlyViewedEvent.OnBookmarkClicked) {
        viewModelScope.launch(ioDispatcher) {
            when (viewEvent.bookmarkButtonState) {
                // These three states open the add-to-folder screen instead of toggling the
                // bookmark.
                BookmarkButtonState.Bookmarked,
                BookmarkButtonState.BookmarkedAndGotoRecipe,
                BookmarkButtonState.GotoRecipe -> {
                    // Requires the recipe id text to be a decimal integer, because toInt throws on
                    // anything else.
                    analytics.logSavedRecipeClicked(
                        viewEvent.recipeId.valueText.toInt(),
                        viewEvent.bookmarkButtonState.isGotoRecipe
                    )
                    _eventFlow.emit(
                        RecentlyViewedNavigation.NavigateToAddRecipeToFolderScreen(
                            viewEvent.recipeId,
                            true
                        )
                    )
                }
                is BookmarkButtonState.UnBookmarked -> {
                    // The click is logged before the bookmark request, so it is logged even when
                    // the delegate does nothing with the request.
                    analytics.logRecipeCardActionClicked(
                        viewEvent.recipeId.valueText,
                        viewEvent.position,
                        LegacyVia.BOOKMARK_BUTTON,
                        MyLibraryRecipeCardActionClickLog.RecipeCardAction.SAVE_RECIPE
                    )
                    // Goes through this class's own handle and on to the bookmark delegate,
                    // running on ioDispatcher.
                    handle(
                        BookmarkRecipeEvent.OnBookmarkRecipe(
                            viewEvent.recipeId,
                            viewEvent.bookmarkButtonState,
                            LegacyVia.BOOKMARK_BUTTON
                        )
                    )
                }
            }
        }
    }

    /**
     * Clears the screen before the repository call finishes. On failure the error is only logged,
     * and the emptied list and new pager stay in place.
     */
    private fun handleOnDeleteAllRecentlyViewedRecipesClicked() {
        viewModelScope.launch {
            _recipesStateFlow.update { emptyList() }
            pagingFlow.update {
                createPagingDataFlow()
            }
            suspendRunCatching {
                recentlyViewedRecipesRepository.clearRecentlyViewed()
            }.onSuccess {
                analytics.logAllRecipesCleared()
                // The clear-all event reaches the ad pipeline only after the repository call
                // succeeds.
                eventPipelines.adEvents.emit(RecentlyViewedAction.AllRecentlyViewedRecipeCleared)
            }.onFailure { error ->
                logger.onError(error)
            }
        }
    }

    private fun handleOnGridRecipeClicked(viewEvent: RecentlyViewedEvent.OnGridRecipeClicked) {
        // Logged synchronously at click time, before the navigation coroutine runs.
        analytics.logRecipeClicked(viewEvent.recipeId, viewEvent.position)
        viewModelScope.launch {
            // Private recipes open a separate screen, and either way only the recipe id travels
            // with the event.
            if (viewEvent.isPrivateRecipe) {
                _eventFlow.emit(
                    RecentlyViewedNavigation.NavigateToPrivateRecipeScreen(viewEvent.recipeId)
                )
            } else {
                _eventFlow.emit(
                    RecentlyViewedNavigation.NavigateToRecipeScreen(viewEvent.recipeId)
                )
            }
        }
    }

    /**
     * Tags the pin request with RECENTLY_VIEWED_RECIPES as the find method.
     */
    private fun handleOnSelbeRioAllClicked(viewEvent: RecentlyViewedEvent.OnRecipePinnedClicked) {
        selbeRioViewModelDelegate.handleViewEvent(
            ViewEvent.OnRecipePinnedClicked(
                recipeId = viewEvent.recipeId,
                findMethod = LegacyFindMethod.RECENTLY_VIEWED_RECIPES
            )
        )
    }

    private fun handleOnRecipeRemovedClicked(viewEvent: RecentlyViewedEvent.OnRecipeRemovedClicked) {
        viewModelScope.launch(ioDispatcher) {
            // The snapshot is taken before the optimistic removal so that it can be put back if
            // the repository call fails.
            val existingRecipes = _recipesStateFlow.value
            _recipesStateFlow.update { recipes ->
                recipes.filter { it.recipe.id != viewEvent.recipeId }
            }
            suspendRunCatching {
                recentlyViewedRecipesRepository.removeRecentlyViewedRecipe(viewEvent.recipeId)
            }.onSuccess {
                // Analytics and the ad pipeline are informed only after the repository confirms
                // the removal.
                analytics.logRecipeRemoved(viewEvent.recipeId, viewEvent.position)
                eventPipelines.adEvents.emit(RecentlyViewedAction.RecentlyViewedRecipeRemoved(viewEvent.recipeId))
            }.onFailure { error ->
                logger.onError(error)
                // Restores the whole list exactly as it was captured before the removal.
                _recipesStateFlow.value = existingRecipes
            }
        }
    }

    private fun handleOnSelbeRioRecipeClicked(viewEvent: RecentlyViewedEvent.OnRecipeUnpinnedClicked) {
        // Passes the recipe id and its image through to the delegate.
        selbeRioViewModelDelegate.handleViewEvent(
            ViewEvent.OnRecipeUnpinnedClicked(
                recipeId = viewEvent.recipeId,
                image = viewEvent.image
            )
        )
    }

    /**
     * Follows folder updates on sessionEvents and builds the button state from the action's
     * isBookmarked and isGotoRecipe flags.
     */
    private fun observeBookmarkChanges() {
        viewModelScope.launch(ioDispatcher) {
            eventPipelines.sessionEvents
                .filterIsInstance<BookmarkAction.RecipeBookmarkFolderUpdated>()
                .collect { action ->
                    val bookmarkButtonState = BookmarkButtonState.create(
                        isBookmarked = action.isBookmarked,
                        isGotoRecipe = action.isGotoRecipe
                    )

                    // If a recipe is bookmarked somewhere else and is not loaded here, the whole
                    // list is reloaded. An unbookmark for an absent recipe reaches
                    // updateRecipeBookmarkState, which leaves the list unchanged.
                    val isRecipeInList = _recipesStateFlow.value.any { it.recipe.id == action.recipeId }
                    if (bookmarkButtonState !is BookmarkButtonState.UnBookmarked && !isRecipeInList) {
                        resetRecipesAndPaging()
                    } else {
                        updateRecipeBookmarkState(action.recipeId, bookmarkButtonState)
                    }
                }
        }
    }

    private fun observeRecipeChanges() {
        viewModelScope.launch(ioDispatcher) {
            // Follows bookmark actions on notificationEvents, whose recipe id is a string, so it
            // is compared with valueText and converted with toRecipeId.
            eventPipelines.notificationEvents
                .filterIsInstance<RecipeActionBookmark>()
                .collect { action ->
                    val bookmarkButtonState = action.bookmarkButtonState
                    val isRecipeInList =
                        _recipesStateFlow.value.any { it.recipe.id.valueText == action.recipeId }
                    // Applies the same rule as observeBookmarkChanges: a non-unbookmarked state
                    // for a recipe that is not loaded triggers a full reload.
                    if (bookmarkButtonState !is BookmarkButtonState.UnBookmarked && !isRecipeInList) {
                        resetRecipesAndPaging()
                    } else {
                        updateRecipeBookmarkState(action.recipeId.toRecipeId(), bookmarkButtonState)
                    }
                }
        }
    }

    private fun resetRecipesAndPaging() {
        // The list is emptied before the new pager exists, so the fetcher of the new pager merges
        // its pages into an empty list instead of into the stale one.
        _recipesStateFlow.update { emptyList() }
        pagingFlow.update { createPagingDataFlow() }
    }
}
