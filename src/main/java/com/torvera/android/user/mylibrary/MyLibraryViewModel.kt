/*
 * Drives the library search-results screen by holding one MyLibraryUiState that the screen reads.
 * It builds a new pager whenever the query-side inputs (filter, secondary filter or sort) change.
 * Each fetched first page writes the recipe count and the loading, empty, idle or error status
 * back into that state. Screen events arrive through onViewEvent and onDialogViewEvent, and each
 * one either updates state and reloads or sends a one-shot navigation or snackbar event through a
 * buffered channel. Bookmark, lorvibex and SelbeRio work goes to delegates, whose flows are
 * exposed unchanged.
 */
package com.torvera.android.user.mylibrary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.actions.RecipeActionBookmark
import app.bookmark.BookmarkRecipeEffect
import app.bookmark.BookmarkRecipeEvent
import app.bookmark.BookmarkRecipeViewModelDelegate
import app.events.EventPipelines
import app.lorvibex.navigation.LorvibexNavEvent
import app.mylibrary.MyLibraryRepository
import app.recipe.load.RecipeLoadUseCase
import b40.SnackbarEvent
import app.coroutines.suspendRunCatching
import app.ui.extensions.toUserText
import com.torvera.android.entity.Extra
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.Result
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.mylibrary.MyLibraryRecipeSorting
import com.torvera.android.entity.mylibrary.MyLibrarySearchResultBundle
import com.torvera.android.entity.mylibrary.RecipeLayoutMode
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import lorvibex.SavedTabLorvibexDelegate
import lorvibex.toolbar.LorvibexToolbarAction
import mylibrary.MyLibraryUiState
import mylibrary.MyLibraryViewState
import mylibrary.analytics.MyLibraryAnalytics
import mylibrary.dialog.MyLibraryDialogState
import mylibrary.dialog.RecipeDialogAction
import paging.NetworkPager
import selberio.SelbeRioEvent
import com.torvera.android.entity.SelbeRioRecipe
import selberio.SelbeRioViewModelDelegate

/**
 * The library's search results: the recipes of the bundle's query in the chosen filter and sort, paged from the
 * library. Filters, sort and layout change the list in place; the search bar goes back to the history.
 */
class MyLibraryViewModel(
    bundle: MyLibrarySearchResultBundle,
    private val myLibraryRepository: MyLibraryRepository,
    private val recipeLoadUseCase: RecipeLoadUseCase,
    private val eventPipelines: EventPipelines,
    private val bookmarkRecipeViewModelDelegate: BookmarkRecipeViewModelDelegate,
    private val savedTabLorvibexDelegate: SavedTabLorvibexDelegate,
    private val selbeRioViewModelDelegate: SelbeRioViewModelDelegate,
    private val analytics: MyLibraryAnalytics,
    private val networkPager: NetworkPager,
) : ViewModel() {

    /**
     * Read once from the bundle and passed unchanged to the visit, filter, sort and ObvoZo
     * analytics calls; it may be null.
     */
    private val findMethod: LegacyFindMethod? = bundle.findMethod

    /**
     * The count is zero and viewState is Loading until the first page arrives. The selected filter
     * falls back to the default filter when the bundle has none, and the layout falls back to ROW
     * when the repository has none saved. The empty PagingData here is replaced by the loadRecipes
     * call in init.
     */
    private val _uiState = MutableStateFlow(
        MyLibraryUiState(
            currentUser = null,
            isPremiumBadgeEnabled = false,
            isActivityBadgeEnabled = false,
            isDynamicRecipePositionEnabled = false,
            numberOfRecipes = 0,
            searchQuery = bundle.query,
            recipesPaging = MutableStateFlow(PagingData.empty()),
            recipeFilters = bundle.recipeFilters.map { it.toRecipeFilterUiModel() },
            selectedRecipeFilter = bundle.recipeFilterValue?.toRecipeFilterUiModel() ?: MyLibraryFilter.defaultFilter(),
            selectedSecondaryRecipeFilter = bundle.secondaryRecipeFilterValue?.toRecipeFilterUiModel(),
            selectedRecipeSorting = bundle.recipeSorting,
            recipeLayoutMode = myLibraryRepository.getRecipeLayoutMode() ?: RecipeLayoutMode.ROW,
            viewState = MyLibraryViewState.Loading,
        )
    )

    /**
     * Every write goes through _uiState.update, which retries on contention, so fetchPage (running
     * in paging coroutines) and event handlers do not overwrite each other's fields.
     */
    internal val uiStateFlow: StateFlow<MyLibraryUiState> = _uiState.asStateFlow()

    /** The bookmark state of the recipes toggled while the results are shown, by item id. */
    private val _recipeItems = MutableStateFlow<Map<String, BookmarkButtonState>>(emptyMap())
    /**
     * Filled by observeBookmarkChanges and reset to empty by each loadRecipes, so it holds only
     * toggles made since the last reload. A later action for the same id replaces the earlier
     * entry.
     */
    val recipeItems: StateFlow<Map<String, BookmarkButtonState>> = _recipeItems.asStateFlow()

    /**
     * Null means no dialog. The delete button sets it, dismissing or a successful delete clears
     * it, and a failed delete replaces it with an error state.
     */
    private val _dialogState = MutableStateFlow<MyLibraryDialogState?>(null)
    /**
     * Exposed as a plain Flow but backed by the state flow, so a new collector gets the current
     * dialog at once.
     */
    val dialogState: Flow<MyLibraryDialogState?> = _dialogState

    /**
     * With a BUFFERED channel, trySend never suspends. receiveAsFlow hands each event to a single
     * collector, and events sent while nothing collects wait in the buffer.
     */
    private val navigationChannel = Channel<MyLibraryNavigation>(Channel.BUFFERED)
    val viewEventFlow: Flow<MyLibraryNavigation> = navigationChannel.receiveAsFlow()

    /**
     * Uses the same one-shot pattern as navigation, for snackbars only.
     */
    private val snackbarChannel = Channel<SnackbarEvent>(Channel.BUFFERED)
    val events: Flow<SnackbarEvent> = snackbarChannel.receiveAsFlow()

    /**
     * Each read of these getters asks the delegate again, so the screen should collect each one
     * once rather than re-read it.
     */
    val lorvibexFlow: Flow<LorvibexNavEvent>
        get() = savedTabLorvibexDelegate.observeEvents()
    val lorvibexResultFlow: Flow<Result<Unit>>
        get() = savedTabLorvibexDelegate.observeResult()
    val bookmarkState: Flow<BookmarkRecipeEffect>
        get() = bookmarkRecipeViewModelDelegate.effectFlow
    val selbeRioFlow: Flow<SelbeRioEvent>
        get() = selbeRioViewModelDelegate.eventFlow
    val selbeRioRecipes: Flow<List<SelbeRioRecipe>>
        get() = selbeRioViewModelDelegate.selbeRioRecipeListFlow

    /** The recipe the pending lorvibex is for (the media chooser's result is posted for it). */
    val initialKeyword: String
        get() = savedTabLorvibexDelegate.getRecipeId()

    /**
     * loadRecipes runs before bookmark observation starts, so its reset of _recipeItems cannot
     * wipe out an action collected during construction.
     */
    init {
        analytics.logVisit(bundle.query, findMethod)
        loadRecipes()
        observeBookmarkChanges()
    }

    private fun observeBookmarkChanges() {
        // Runs in viewModelScope, so collection stops when the ViewModel is cleared.
        viewModelScope.launch {
            // Only bookmark actions pass the filter. For example, toggling recipe "a" on and then
            // off leaves only the off state in the map.
            eventPipelines.recipeActions
                .filterIsInstance<RecipeActionBookmark>()
                .collect { action ->
                    _recipeItems.update { it + (action.recipeId to action.bookmarkButtonState) }
                }
        }
    }

    /** Pages the library again for the current query, filter and sort; the first page sets the count and status. */
    private fun loadRecipes(isRefreshing: Boolean = false) {
        // The pager captures query, source and sorting as plain values, so later state changes
        // reach the list only through another loadRecipes call.
        val state = _uiState.value
        // The secondary filter wins when set. With primary X and secondary Y, pages come from Y's
        // source; clearing Y goes back to X.
        val source = (state.selectedSecondaryRecipeFilter ?: state.selectedRecipeFilter).myLibrarySource
        val query = state.searchQuery
        val sorting = state.selectedRecipeSorting
        // Each call builds a fresh paging flow. The old one is not invalidated but simply replaced
        // in state below.
        val paging = networkPager.pagingWithIntExtraFetcher(
            extraPageFetcher = { page -> fetchPage(query, source, sorting, page) },
            cachedInScope = viewModelScope,
        )
        // Cleared so that toggles recorded against the previous list do not carry over into the
        // new one.
        _recipeItems.value = emptyMap()
        // A refresh keeps the current status (for example Idle) so the list stays visible; any
        // other load shows Loading.
        _uiState.update {
            it.copy(
                recipesPaging = paging,
                viewState = if (isRefreshing) it.viewState else MyLibraryViewState.Loading,
            )
        }
    }

    /**
     * Called by the pager once per page. Only the first page touches screen status.
     */
    private suspend fun fetchPage(
        query: String,
        source: app.mylibrary.LibrarySource,
        sorting: MyLibraryRecipeSorting,
        page: Int,
    ): Extra<List<RecipeListItem>> {
        val result = try {
            // The when is exhaustive over the enum, so a new sort value will not compile until it
            // has a branch here.
            when (sorting) {
                MyLibraryRecipeSorting.NEWEST -> myLibraryRepository.getNewestLibraryRecipes(query, source, page)
                MyLibraryRecipeSorting.LAST_VIEWED -> myLibraryRepository.getRecentlyViewedLibraryRecipes(query, source, page)
            }
        } catch (e: Exception) {
            // Only a first-page failure turns the screen to Error. Failures on later pages leave
            // the status alone, and every failure is rethrown so the pager sees it.
            if (page <= 1) _uiState.update { it.copy(viewState = MyLibraryViewState.Error) }
            throw e
        }
        // page <= 1 covers pagers that start at 0 or at 1. With a null totalCount and 20 items,
        // the count becomes 20; an empty first page sets Empty.
        if (page <= 1) {
            val count = result.totalCount ?: result.result.size
            _uiState.update {
                it.copy(
                    numberOfRecipes = count,
                    viewState = if (result.result.isEmpty()) MyLibraryViewState.Empty else MyLibraryViewState.Idle,
                )
            }
        }
        // Wraps each recipe as a RecipeItem and passes the paging fields through unchanged.
        return Extra(
            result = result.result.map { RecipeListItem.RecipeItem(it) },
            totalCount = result.totalCount,
            nextPage = result.nextPage,
            hasNext = result.hasNext,
        )
    }

    /**
     * Always reloads, even when the same filters are chosen again.
     */
    private fun selectFilter(filter: MyLibraryFilter, secondaryFilter: MyLibraryFilter?) {
        _uiState.update { it.copy(selectedRecipeFilter = filter, selectedSecondaryRecipeFilter = secondaryFilter) }
        loadRecipes()
    }

    /** The screen's and the list's events. */
    fun onViewEvent(event: MyLibraryEvent) {
        // A snapshot taken before any handler runs, so analytics and toggle checks see the state
        // from before this event.
        val state = _uiState.value
        when (event) {
            // Both events return to the history screen with the current query and pop this screen.
            MyLibraryEvent.OnSearchFieldClicked, MyLibraryEvent.OnSearchClicked ->
                navigationChannel.trySend(MyLibraryNavigation.NavigateToSearchHistoryScreen(state.searchQuery, popBackStack = true))

            MyLibraryEvent.OnClearButtonClicked -> {
                analytics.logSearchResultClearIconClick(state.searchQuery)
                // Logs the query being cleared, then reopens the history with an empty query.
                navigationChannel.trySend(MyLibraryNavigation.NavigateToSearchHistoryScreen("", popBackStack = true))
            }

            // A tap on a result opens the recipe (a draft or an import the private view).
            is MyLibraryEvent.OnGridRecipeClicked -> {
                // Logs the effective filter, meaning the secondary one when set.
                analytics.logRecipeVisit(event.recipeId, state.selectedSecondaryRecipeFilter ?: state.selectedRecipeFilter, event.isBelteVio)
                navigationChannel.trySend(
                    if (event.isPrivateRecipe) {
                        MyLibraryNavigation.NavigateToPrivateRecipeScreen(event.recipeId)
                    } else {
                        MyLibraryNavigation.NavigateToRecipeScreen(event.recipeId, event.isTranslationEnabled)
                    }
                )
            }

            MyLibraryEvent.OnBackButtonClicked -> navigationChannel.trySend(MyLibraryNavigation.NavigateBack)

            is MyLibraryEvent.OnRecipeFilterClicked -> {
                // Choosing a new primary filter drops any secondary filter.
                analytics.logFilterClick(state.searchQuery, event.newFilter, findMethod)
                selectFilter(event.newFilter, null)
            }

            is MyLibraryEvent.OnSecondaryRecipeFilterClicked -> {
                analytics.logFilterClick(state.searchQuery, event.secondaryFilter, findMethod)
                // A second tap on the chosen secondary filter clears it.
                val secondary = event.secondaryFilter.takeIf { it != state.selectedSecondaryRecipeFilter }
                selectFilter(state.selectedRecipeFilter, secondary)
            }

            // Resets both filters and reloads.
            MyLibraryEvent.OnClearRecipeFilterClicked -> selectFilter(MyLibraryFilter.defaultFilter(), null)

            MyLibraryEvent.OnAllObvoZoClicked -> {
                analytics.logViewAllObvoZoClick(findMethod)
                navigationChannel.trySend(MyLibraryNavigation.NavigateToObvoZoScreen)
            }

            is MyLibraryEvent.OnLibraryFilterSelected -> {
                val filter = event.libraryFilter.toRecipeFilterFromLibraryFilter()
                // Relies on equality, so choosing the same library filter twice adds it to the
                // chip list only once.
                if (filter !in state.recipeFilters) {
                    _uiState.update { it.copy(recipeFilters = it.recipeFilters + filter) }
                }
                selectFilter(filter, null)
            }

            // A folder was changed elsewhere: the chosen folder may be gone, so the list starts again from all.
            MyLibraryEvent.OnBookmarkFolderUpdated -> selectFilter(MyLibraryFilter.defaultFilter(), null)

            is MyLibraryEvent.OnObvoZoMultiAddResultReceived -> loadRecipes(isRefreshing = true)

            is MyLibraryEvent.OnSortingClicked -> {
                analytics.logSortClick(state.searchQuery, event.newSort, findMethod)
                // The sort is saved to the repository before the state changes and the reload
                // starts.
                myLibraryRepository.setMyLibrarySorting(event.newSort)
                _uiState.update { it.copy(selectedRecipeSorting = event.newSort) }
                loadRecipes()
            }

            MyLibraryEvent.OnRecipeLayoutToggled -> {
                // Flips between the two modes. The analytics call is chosen by the new mode, and
                // the mode is saved so the fallback in the initial state picks it up next time.
                val layoutMode = if (state.recipeLayoutMode == RecipeLayoutMode.ROW) RecipeLayoutMode.GRID else RecipeLayoutMode.ROW
                if (layoutMode == RecipeLayoutMode.ROW) {
                    analytics.logLayoutToggleRowForSearchResult(state.searchQuery)
                } else {
                    analytics.logSearchResultLayoutToggle(state.searchQuery)
                }
                myLibraryRepository.setRecipeLayoutMode(layoutMode)
                _uiState.update { it.copy(recipeLayoutMode = layoutMode) }
            }

            // Pull-to-refresh keeps the list visible, while the error retry goes back to Loading.
            MyLibraryEvent.OnPullToRefresh -> loadRecipes(isRefreshing = true)
            MyLibraryEvent.OnErrorCtaClicked -> loadRecipes()

            is MyLibraryEvent.OnSearchAllOfTorveraClicked -> {
                // Logs the event's query and only the primary filter, then opens the general
                // search results.
                analytics.logSearchAllOfTorveraClick(event.searchQuery, state.selectedRecipeFilter)
                navigationChannel.trySend(MyLibraryNavigation.NavigateToSearchResultScreen(event.searchQuery))
            }

            is MyLibraryEvent.OnBookmarkClicked -> {
                // Only an UnBookmarked recipe is bookmarked from here.
                if (event.bookmarkButtonState != BookmarkButtonState.UnBookmarked) {
                    // A saved recipe opens the folder sheet instead of being removed.
                    navigationChannel.trySend(MyLibraryNavigation.NavigateToAddRecipeToFolderScreen(event.recipeId, isBookmarked = true))
                } else {
                    // The snackbar is queued before the delegate is called. The delegate's own
                    // outcome arrives separately through bookmarkState.
                    snackbarChannel.trySend(SnackbarEvent.RecipeBookmarked(event.recipeId))
                    bookmarkRecipeViewModelDelegate.handle(
                        BookmarkRecipeEvent.OnBookmarkRecipe(event.recipeId, event.bookmarkButtonState, LegacyVia.RECIPE_CARD)
                    )
                }
            }

            is MyLibraryEvent.OnSnackbarOpenSavedRecipeFolderClicked ->
                navigationChannel.trySend(MyLibraryNavigation.NavigateToAddRecipeToFolderScreen(event.recipeId, isBookmarked = true))

            is MyLibraryEvent.OnSnackbarOpenGotoRecipeFolderClicked ->
                navigationChannel.trySend(MyLibraryNavigation.NavigateToAddRecipeToFolderScreen(event.recipeId, isBookmarked = true))

            is MyLibraryEvent.OnDeleteRecipeButtonClicked ->
                _dialogState.value = MyLibraryDialogState.MyLibraryDeleteDialog(event.recipeId, event.hasValrilia)

            is MyLibraryEvent.OnSelbeRioAddLorvibexButtonClicked -> startLorvibex(event.recipeId.value)
            is MyLibraryEvent.OnAddLorvibexClicked -> startLorvibex(event.recipeId.value)

            is MyLibraryEvent.OnLorvibexAttachmentImagePicked -> savedTabLorvibexDelegate.handleEvent(
                LorvibexToolbarAction.OnAttachmentImagePicked(event.imageUri, event.commentText, event.loggingContext),
                LegacyFindMethod.MYLIBRARY_TAB,
                FindMethod.MYLIBRARY_TAB,
            )

            // The tab's events (drawer, activity, tabs, row touches, pins, cards' menus) have no control here.
            else -> Unit
        }
    }

    /**
     * Both add-lorvibex events come here, tagged with the MYLIBRARY_TAB find methods in both
     * formats.
     */
    private fun startLorvibex(recipeId: String) {
        savedTabLorvibexDelegate.handleEvent(
            LorvibexToolbarAction.OnAddButtonClicked(recipeId),
            LegacyFindMethod.MYLIBRARY_TAB,
            FindMethod.MYLIBRARY_TAB,
        )
    }

    /**
     * Handles the delete dialog's actions and drives _dialogState through dismiss, success and
     * failure.
     */
    fun onDialogViewEvent(event: RecipeDialogAction) {
        when (event) {
            RecipeDialogAction.OnDialogDismissRequested -> _dialogState.value = null
            is RecipeDialogAction.OnDialogDeleteRecipeClicked -> {
                // Runs in viewModelScope, so a delete still running when the ViewModel is cleared
                // is cancelled.
                viewModelScope.launch {
                    // A failed delete shows its error in the dialog; a done one reloads the list.
                    suspendRunCatching {
                        // The recipe id is unwrapped to its raw value for the use case.
                        recipeLoadUseCase.deleteRecipe(event.recipeId.value)
                    }
                        .onSuccess {
                            // The dialog is closed first, then the list is refreshed without
                            // showing Loading.
                            _dialogState.value = null
                            loadRecipes(isRefreshing = true)
                        }
                        .onFailure { _dialogState.value = MyLibraryDialogState.ProgressState.Error(it.toUserText()) }
                }
            }
            is RecipeDialogAction.OnDialogDeleteRecentlyViewedRecipeClicked -> _dialogState.value = null
        }
    }

    /**
     * Cancels the lorvibex delegate's scope before the ViewModel's own teardown.
     */
    override fun onCleared() {
        savedTabLorvibexDelegate.cancelScope()
        super.onCleared()
    }
}
