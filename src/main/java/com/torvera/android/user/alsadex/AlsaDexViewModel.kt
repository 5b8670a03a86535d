/*
 * Runs a saved-recipes tab screen: it builds the first view state from repositories, loads the
 * collections through a pager, and turns the screen's view and dialog events into navigation
 * actions, snackbars, dialog states, analytics logs and repository calls. At construction it
 * starts observers on the shared event pipelines; recipe, folder and user changes from other
 * screens either patch the bookmark buttons in place or ask for a refetch. Every fetch request
 * goes through one conflated channel collected with collectLatest, so a burst of requests ends in
 * a single load of the filters and a new paging flow. Two pieces of state are shared: uiState,
 * which the screen renders, and collectionsState, which holds the pages the pager has loaded and
 * is what bookmark patches, recipe caching and the recently viewed delete act on. uiState must
 * exist before any observer starts, which is why init assigns it first.
 */
package com.torvera.android.user.alsadex

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.actions.BookmarkAction
import app.actions.CommentAction
import app.actions.DeleteRecipe
import app.actions.DisableSwipeToOpenDrawer
import app.actions.EnableSwipeToOpenDrawer
import app.actions.RecentlyViewedAction
import app.actions.RecipeActionBookmark
import app.actions.RecipeActionChangedByMe
import app.actions.RecipeActionCreated
import app.actions.RecipeEdited
import app.actions.RecipeUpdated
import app.actions.TabSelectionAction
import app.alsadex.AlsaDexViewState
import app.alsadex.defaultRecipeSorting
import app.alsadex.mapRecentlyViewed
import app.bookmark.BookmarkEventHandler
import app.bookmark.BookmarkRecipeEffect
import app.bookmark.BookmarkRecipeEvent
import app.bookmark.BookmarkRecipeViewModelDelegate
import app.cache3.RecipeDetailsCache
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.events.EventPipelines
import app.lorvibex.navigation.LorvibexNavEvent
import app.mylibrary.MyLibraryRepository
import app.mylibrary.analytics.MyLibraryLogger
import app.mylibrary2.MyLibraryRecipeFilterUseCase
import app.paging2.PagingDataFlowTransformer
import app.recipe.importing.RecipeImportRepository
import app.recipe.load.RecipeLoadUseCase
import app.search6.RecentlyViewedRecipesRepository
import app.search6.SearchQueryPreferences
import app.ui.extensions.toUserText
import b40.SnackbarEvent
import com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibraryRecipeCardActionClickLog
import com.torvera.android.analyticscontract.puree.logs.recipe.RecipeSnackbarOpenFolderButtonClickLog
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.Result
import com.torvera.android.entity.SelbeRioRecipe
import com.torvera.android.entity.alsadex.TalraVexTop
import com.torvera.android.entity.alsadex.TalraVexType
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.bookmark.isBookmarked
import com.torvera.android.entity.bookmark.isGotoRecipe
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.toRecipeId
import com.torvera.android.entity.mylibrary.RecipeLayoutMode
import com.torvera.android.entity.obvozo.BookmarkResult
import com.torvera.android.entity.toPartialRecipe
import com.torvera.android.entity.yourcollectionlist.TalraVexListType
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.torvera.android.user.mylibrary.MyLibraryFilter
import com.torvera.android.user.mylibrary.toMyLibraryFilter
import com.torvera.mobile.kmp.type.FindMethod
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import lorvibex.SavedTabLorvibexDelegate
import lorvibex.toolbar.LorvibexToolbarAction
import mylibrary.dialog.MyLibraryDialogState
import mylibrary.dialog.RecipeDialogAction
import paging.NetworkPager
import premium.repository.PremiumInfoRepository
import selberio.SelbeRioEvent
import selberio.SelbeRioViewModelDelegate
import selberio.ViewEvent
import selberio.ViewEventHandler
import talravex.TalraVexRepository
import tordavel.NavigationBadgeState
import tordavel.TordaVelRepository
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * pagingScope is a scope of its own, outside viewModelScope, so the pagers launched in it are not
 * cancelled with the view model; createPagingDataFlow and onCleared cancel its children by hand.
 * myLibraryRepository is a plain parameter because it is only read in init, for the stored sorting
 * and layout mode.
 */
class AlsaDexViewModel(
    private val currentUserRepository: CurrentUserRepository,
    internal val premiumInfoRepository: PremiumInfoRepository,
    private val tordaVelRepository: TordaVelRepository,
    private val searchQueryPreferences: SearchQueryPreferences,
    internal val eventPipelines: EventPipelines,
    private val bookmarkRecipeViewModelDelegate: BookmarkRecipeViewModelDelegate,
    private val savedTabLorvibexDelegate: SavedTabLorvibexDelegate,
    private val selbeRioViewModelDelegate: SelbeRioViewModelDelegate,
    private val myLibraryRecipeFilterUseCase: MyLibraryRecipeFilterUseCase,
    private val recipeDetailsCache: RecipeDetailsCache,
    internal val analytics: MyLibraryLogger,
    private val recipeLoadUseCase: RecipeLoadUseCase,
    internal val findMethod: LegacyFindMethod?,
    internal val logger: MessageErrorListener,
    myLibraryRepository: MyLibraryRepository,
    internal val talraVexRepository: TalraVexRepository,
    private val recipeImportRepository: RecipeImportRepository,
    internal val recentlyViewedRecipesRepository: RecentlyViewedRecipesRepository,
    private val networkPager: NetworkPager,
    private val pagingDataTransformer: PagingDataFlowTransformer<TalraVexTop> = PagingDataFlowTransformer(),
    private val pagingScope: CoroutineScope = CoroutineScope(Dispatchers.IO),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel(), BookmarkEventHandler, ViewEventHandler {

    /**
     * Event handlers push navigation actions here with trySend. receiveAsFlow hands each action to
     * one collector only, and the buffer keeps actions sent while the screen is not collecting.
     */
    internal val actionChannel = Channel<AlsaDexAction>(Channel.BUFFERED)
    val actionFlow: Flow<AlsaDexAction> = actionChannel.receiveAsFlow()

    /**
     * Only the daily loop in init sends here; reloadTrigger exposes the same flow to the screen.
     */
    private val badgesEventsChannel = Channel<Unit>(Channel.BUFFERED)
    val badgesEventsFlow: Flow<Unit> = badgesEventsChannel.receiveAsFlow()

    /**
     * A null value means that no dialog is showing. The delete flows set a confirmation dialog,
     * then a progress or error state, and set it back to null.
     */
    internal val dialogState = MutableStateFlow<MyLibraryDialogState?>(null)
    val dialogStateFlow: Flow<MyLibraryDialogState?> = dialogState

    // The latest fetch asked for (fetchContent); one pending request stands for any number.
    private val fetchRequests = Channel<Unit>(Channel.CONFLATED)

    /**
     * Holds the collections merged from every page the pager has loaded, with at most one entry
     * per collection type. The screen's paging flow lives in uiState and is a separate copy.
     */
    internal val collectionsState = MutableStateFlow<List<TalraVexTop>>(emptyList())
    val yourCollectionsFlow: StateFlow<List<TalraVexTop>> = collectionsState

    /**
     * Fixed once in init; search navigation always passes this value, not the query in uiState.
     */
    private val selectedSearchQuery: String

    internal val uiState: MutableStateFlow<AlsaDexViewState>
    val uiStateFlow: StateFlow<AlsaDexViewState> get() = uiState

    /**
     * Both send and trySend feed this channel. With BUFFERED capacity, trySend drops the snackbar
     * if the buffer is full, while send suspends until there is room.
     */
    internal val bookmarkEventChannel = Channel<SnackbarEvent>(Channel.BUFFERED)
    val snackbarEventFlow: Flow<SnackbarEvent> = bookmarkEventChannel.receiveAsFlow()

    /**
     * Each read of this property asks the lorvibex delegate for its flow again; the same holds for
     * lorvibexUploadStates.
     */
    val navigationFlow: Flow<LorvibexNavEvent>
        get() = savedTabLorvibexDelegate.observeEvents()
    val lorvibexUploadStates: Flow<Result<Unit>>
        get() = savedTabLorvibexDelegate.observeResult()

    init {
        // The saved query is used once and then cleared in the preferences, so a later view model
        // starts without it. The ifEmpty and elvis steps together leave selectedSearchQuery equal
        // to the stored value.
        val searchQuery = searchQueryPreferences.savedQuery.ifEmpty { null }
        searchQueryPreferences.setSavedQuery("")
        selectedSearchQuery = searchQuery ?: ""

        // Falls back to defaultRecipeSorting and to GRID when the repository has nothing stored.
        val selectedRecipeSorting = myLibraryRepository.getMyLibrarySorting() ?: defaultRecipeSorting
        val myLibraryLayoutMode = myLibraryRepository.getRecipeLayoutMode() ?: RecipeLayoutMode.GRID

        // uiState has to be assigned before the observers below start, because their
        // coroutines update it from the IO dispatcher. The badge flag is read synchronously from
        // the current value here and kept in sync later by observeBadgesStateChanges.
        uiState = MutableStateFlow(
            AlsaDexViewState(
                currentUser = currentUserRepository.currentUser,
                isPremiumBadgeEnabled = premiumInfoRepository.isPremiumOverridden(),
                isActivityBadgeEnabled = tordaVelRepository.badgeState.value.showActivityBadge,
                searchQuery = selectedSearchQuery,
                recipeFilters = emptyList(),
                selectedRecipeSorting = selectedRecipeSorting,
                recipeLayoutMode = myLibraryLayoutMode,
                isLoading = true,
                yourCollectionsPaging = emptyFlow(),
            )
        )

        // Logged once for each view model instance, with the find method it was created with.
        analytics.logVisit(findMethod)

        // All observers are launched before the first fetch request. fetchContent only puts a
        // signal into the conflated channel, so the request is kept until observeFetchRequests
        // starts collecting it.
        observeCommentChanges()
        observeBookmarkChanges()
        observeCurrentUserChanges()
        observeBadgesStateChanges()
        observeBookmarkFolderChanges()
        observeRecipeChanges()
        observeRecentlyViewedRecipeChanges()
        observeFetchRequests()
        fetchContent()

        // Emits a refresh signal once a day while the view model is alive
        viewModelScope.launch {
            // The loop ends when viewModelScope is cancelled. The first signal comes 24 hours
            // after creation, not at start, and send suspends while the buffer is full.
            while (isActive) {
                delay(24.hours)
                badgesEventsChannel.send(Unit)
            }
        }
    }

    /** The refresh signals the screen reloads on while it is resumed. */
    fun reloadTrigger(): Flow<Unit> = badgesEventsFlow

    /**
     * Sets the new button state on every card of the recipe, in every collection, and leaves other
     * cards as they are. For example, a recipe shown in both Visited and Saved gets the same state
     * in both; an id that appears nowhere leaves the list equal to the old one.
     */
    private fun updateBookmarkState(
        recipeId: RecipeId,
        bookmarkButtonState: BookmarkButtonState
    ) {
        // MutableStateFlow.update retries its lambda if another coroutine changed the value in
        // between, so the lambda must stay free of side effects.
        collectionsState.update { collections ->
            collections.map { collection ->
                collection.copy(
                    collectionRecipes = collection.collectionRecipes.map { recipe ->
                        if (recipe.recipe.id == recipeId) {
                            recipe.copy(bookmarkButtonState = bookmarkButtonState)
                        } else {
                            recipe
                        }
                    },
                )
            }
        }
    }

    /**
     * badgeState has a current value, so its present state is applied at once. collectLatest drops
     * an update still running when a newer badge state arrives.
     */
    private fun observeBadgesStateChanges() {
        viewModelScope.launch(ioDispatcher) {
            tordaVelRepository.badgeState.collectLatest { badges -> updateActivityBadge(badges) }
        }
    }

    /**
     * Both collectors check whether the recipe is in the loaded collections by reading
     * yourCollectionsFlow, which is the same state as collectionsState.
     */
    private fun observeBookmarkChanges() {
        viewModelScope.launch(ioDispatcher) {
            // A bookmark toggled anywhere patches the button in place, or refetches when the
            // recipe is new to the loaded collections.
            BookmarkChangesFlow(eventPipelines.recipeActions).collect(BookmarkChangesCollector())
        }

        viewModelScope.launch(ioDispatcher) {
            // A recipe's folders changed (saved, go-to) on another screen.
            BookmarkFolderUpdatesFlow(eventPipelines.sessionEvents).collect(BookmarkFolderUpdatesCollector())
        }
    }

    /**
     * Every created, renamed or deleted folder only asks for a fetch, and requests that come close
     * together collapse into one load.
     */
    private fun observeBookmarkFolderChanges() {
        viewModelScope.launch(ioDispatcher) {
            // Folders created, renamed or deleted.
            BookmarkFolderChangesFlow(eventPipelines.sessionEvents)
                .collectLatest { observeBookmarkFolderChange(it) }
        }
    }

    /**
     * Hands the view model itself to the collector, which reads and updates it from the IO
     * dispatcher.
     */
    private fun observeCommentChanges() {
        viewModelScope.launch(ioDispatcher) {
            CommentChangesFlow(eventPipelines.followEvents).collect(CommentChangesCollector(this@AlsaDexViewModel))
        }
    }

    /**
     * A null user is skipped. collectLatest cancels a handle call still running when another user
     * value arrives.
     */
    private fun observeCurrentUserChanges() {
        viewModelScope.launch(ioDispatcher) {
            val handler = CurrentUserChangeHandler(this@AlsaDexViewModel)
            currentUserRepository.observeCurrentUser().collectLatest { user -> if (user != null) handler.handle(user) }
        }
    }

    /**
     * Two separate coroutines collect the ad events pipeline, one for each wrapper flow, and each
     * gets its own collector built with this view model.
     */
    private fun observeRecentlyViewedRecipeChanges() {
        viewModelScope.launch(ioDispatcher) {
            RecentlyViewedRecipeFlow(eventPipelines.adEvents).collect(RecentlyViewedRecipeCollector(this@AlsaDexViewModel))
        }
        viewModelScope.launch(ioDispatcher) {
            RecentlyViewedTopFlow(eventPipelines.adEvents).collect(RecentlyViewedTopCollector(this@AlsaDexViewModel))
        }
    }

    /**
     * Changed, created, deleted and edited recipe actions each ask for a fetch. Several of them in
     * a row cost one load, because fetchContent goes through the conflated channel.
     */
    private fun observeRecipeChanges() {
        viewModelScope.launch(ioDispatcher) {
            eventPipelines.recipeActions
                .filterIsInstance<RecipeActionChangedByMe>()
                .collect { fetchContent() }
        }
        viewModelScope.launch(ioDispatcher) {
            eventPipelines.recipeActions
                .filterIsInstance<RecipeActionCreated>()
                .collect { fetchContent() }
        }
        viewModelScope.launch(ioDispatcher) {
            eventPipelines.recipeActions
                .filterIsInstance<DeleteRecipe>()
                .collect { fetchContent() }
        }
        viewModelScope.launch(ioDispatcher) {
            eventPipelines.recipeActions
                .filterIsInstance<RecipeEdited>()
                .collect { fetchContent() }
        }
        // A new collector is built for each RecipeUpdated action and is discarded after the call.
        viewModelScope.launch(ioDispatcher) {
            // A recipe opened (loaded by the recipe view) moves to the front of recently viewed.
            eventPipelines.recipeActions
                .filterIsInstance<RecipeUpdated>()
                .collect { RecipeChangesCollector(this@AlsaDexViewModel).collectVisitedCollection() }
        }
    }

    // Replaces collections of the same type with the fetched ones and appends new types
    private fun updateCollections(collections: List<TalraVexTop>) {
        // For example, with current [Visited a, Saved b] and fetched [Saved b2, Goto c], the map
        // gives [Visited a, Saved b2]; appending the fetched list and keeping the first entry of
        // each type gives [Visited a, Saved b2, Goto c]. Existing order is kept, new types go to
        // the end, and a type missing from a page stays in place.
        collectionsState.update { currentCollections ->
            (currentCollections.map { current ->
                collections.find { it.type == current.type } ?: current
            } + collections).distinctBy { it.type }
        }
    }

    private fun refreshActivityBadge() {
        // Failures are swallowed. The new badge value arrives through the badge state observer,
        // not from this call.
        viewModelScope.launch(ioDispatcher) {
            suspendRunCatching {
                tordaVelRepository.refreshActivityBadge()
            }
        }
    }

    // Refetches content and refreshes the activity badge. OnErrorCtaClicked calls fetchContent
    // alone and leaves the badge untouched.
    internal fun refreshOf() {
        fetchContent()
        refreshActivityBadge()
    }

    /**
     * Searches all loaded collections and takes the first card with the id. When no loaded page
     * holds it, nothing is cached.
     */
    private fun cacheRecipe(recipeId: RecipeId) {
        val collectionRecipe = collectionsState.value
            .map { it.collectionRecipes }
            .flatten()
            .find { it.recipe.id == recipeId }
        val partialRecipe = collectionRecipe?.recipe?.toPartialRecipe()
        if (partialRecipe != null) {
            recipeDetailsCache.putPartial(partialRecipe, false)
        }
    }

    private fun createPagingDataFlow(): Flow<PagingData<TalraVexTop>> {
        // Cancels every coroutine still running in pagingScope, including the cachedIn sharing of
        // the previous pager, so only the newest pager keeps loading and calling
        // updateCollections. Without it, each refetch would leave an older pager alive that could
        // merge stale pages back into collectionsState.
        pagingScope.coroutineContext.cancelChildren()
        // The fetcher lambda receives the pager's cursor. A null or empty cursor both reach the
        // repository as null, and the page's result is returned unchanged to the pager.
        return networkPager.pagingWithExtraFetcher(
            { cursor: String? ->
                val collections = talraVexRepository.getYourCollectionsV2(cursor?.ifEmpty { null })
                // Each loaded page is also merged into collectionsState. That flow is the copy that
                // updateBookmarkState, cacheRecipe and the recently viewed delete act on, so it
                // only holds pages that have actually been loaded.
                updateCollections(collections.result)
                collections
            },
            pagingScope,
            pagingDataTransformer,
        )
    }

    /**
     * A CONFLATED channel keeps only the latest element, so trySend does not fail while the
     * channel is open, and several calls made before the collector runs give one request.
     */
    private fun fetchContent() {
        fetchRequests.trySend(Unit)
    }

    // A burst of events asks for several fetches. createPagingDataFlow cancels the earlier pagers, so
    // a newer request cancels the fetch still in flight (and waits for it to end): an older fetch
    // whose filters come back last would otherwise put its cancelled pager, which never loads, on
    // the screen.
    private fun observeFetchRequests() {
        // collectLatest cancels the fetchLatestContent call still running whenever a new request
        // arrives, then starts it again for the new request.
        viewModelScope.launch(ioDispatcher) {
            fetchRequests.receiveAsFlow().collectLatest { fetchLatestContent() }
        }
    }

    /**
     * The loading flag goes on before the load starts. On success the filters and the paging flow
     * are replaced together; on failure the error is logged, the loading flag goes off, and the
     * previous filters and paging flow stay on screen.
     */
    private suspend fun fetchLatestContent() {
        run {
            uiState.update { it.copy(isLoading = true) }

            suspendRunCatching {
                fetchContentPair()
            }
                .onSuccess { (recipeFilters, yourCollectionsPaging) ->
                    uiState.update {
                        it.copy(
                            recipeFilters = recipeFilters,
                            isLoading = false,
                            yourCollectionsPaging = yourCollectionsPaging,
                        )
                    }
                }
                .onFailure {
                    logger.onError(it)
                    uiState.update { state -> state.copy(isLoading = false) }
                }
        }
    }

    /** The recipe the pending lorvibex is for (the media chooser's result is posted for it). */
    val selectedRecipeId: String
        get() = savedTabLorvibexDelegate.getRecipeId()

    /**
     * Pass-through getters: bookmark effects and the SelbeRio events and recipe list come straight
     * from their delegates.
     */
    val uiEffectFlow: Flow<BookmarkRecipeEffect>
        get() = bookmarkRecipeViewModelDelegate.effectFlow

    val recipeEventFlow: Flow<SelbeRioEvent>
        get() = selbeRioViewModelDelegate.eventFlow

    val selbeRioRecipesFlow: Flow<List<SelbeRioRecipe>>
        get() = selbeRioViewModelDelegate.selbeRioRecipeListFlow

    /**
     * Handles the buttons of the dialogs that onViewEvent opens: dismiss, confirm recipe delete,
     * and confirm recently viewed delete.
     */
    fun onDialogViewEvent(dialogViewEvent: RecipeDialogAction) {
        when (dialogViewEvent) {
            is RecipeDialogAction.OnDialogDismissRequested -> dialogState.value = null
            is RecipeDialogAction.OnDialogDeleteRecipeClicked -> {
                viewModelScope.launch(ioDispatcher) {
                    // The progress dialog replaces the confirmation dialog before the delete call,
                    // and stays up until the call ends.
                    dialogState.value = MyLibraryDialogState.ProgressState.Show(R.string.deleting_recipe)
                    suspendRunCatching {
                        recipeLoadUseCase.deleteRecipe(dialogViewEvent.recipeId.value)
                    }
                        .onSuccess {
                            // The dialog is closed and a refetch requested, so the deleted recipe
                            // leaves the collections through a new load instead of a local edit.
                            dialogState.value = null
                            fetchContent()
                        }
                        .onFailure {
                            logger.onError(it)
                            // The progress dialog becomes an error dialog with the failure's
                            // user-facing text.
                            dialogState.value = MyLibraryDialogState.ProgressState.Error(it.toUserText())
                        }
                }
            }
            is RecipeDialogAction.OnDialogDeleteRecentlyViewedRecipeClicked -> {
                // Unlike the recipe delete, this one closes the dialog at once and removes the
                // card locally before the repository call.
                dialogState.value = null
                viewModelScope.launch(ioDispatcher) {
                    // A snapshot of the recently viewed collection taken before the removal, used
                    // to restore it on failure. Without a loaded Visited collection nothing
                    // happens at all.
                    val recentlyViewedRecipes = collectionsState.value.find { it.type == TalraVexType.Visited }
                        ?: return@launch
                    // The lambda drops every card of the recipe from the collection it is given
                    // and keeps the rest in order.
                    collectionsState.mapRecentlyViewed { collection ->
                        collection.copy(
                            collectionRecipes = collection.collectionRecipes.filter {
                                it.recipe.id != dialogViewEvent.recipeId
                            },
                        )
                    }
                    // The repository work runs in a separate coroutine class that receives the
                    // dialog event and this view model.
                    suspendRunCatching {
                        OnDialogRemoveRecipeCoroutine(dialogViewEvent, this@AlsaDexViewModel)()
                    }
                        .onSuccess {
                            // Logged only on success. The section type is always Visited here, and
                            // the position comes from the dialog event set by
                            // OnDeleteRecentlyViewedRecipeClicked.
                            analytics.logRecipeCardActionClick(
                                recipeId = dialogViewEvent.recipeId.value,
                                position = dialogViewEvent.position,
                                talraVexType = TalraVexType.Visited,
                                recipeSorting = uiStateFlow.value.selectedRecipeSorting,
                                findMethod = findMethod,
                                via = LegacyVia.OVERFLOW_MENU,
                                action = MyLibraryRecipeCardActionClickLog.RecipeCardAction.DELETE_VIEWED_RECIPE,
                            )
                        }
                        .onFailure {
                            logger.onError(it)
                            // On failure the lambda returns the saved snapshot, so the removed
                            // card comes back.
                            collectionsState.mapRecentlyViewed { recentlyViewedRecipes }
                        }
                }
            }
        }
    }

    /**
     * Reads the current sorting from uiState when the log is written, so each log carries the
     * sorting in force at that moment.
     */
    private fun logCardAction(
        recipeId: String,
        position: Int,
        talraVexType: TalraVexType,
        via: LegacyVia,
        action: MyLibraryRecipeCardActionClickLog.RecipeCardAction
    ) = analytics.logRecipeCardActionClick(
        recipeId = recipeId,
        position = position,
        talraVexType = talraVexType,
        recipeSorting = uiStateFlow.value.selectedRecipeSorting,
        findMethod = findMethod,
        via = via,
        action = action,
    )

    /**
     * Sends the current query, filters and sorting from uiState with the chosen filter; the target
     * screen gets a copy of them, not a live link.
     */
    private fun openLibraryRecipes(filter: MyLibraryFilter) {
        actionChannel.trySend(
            AlsaDexAction.NavigateToMyLibrarySearchResultScreen(
                uiStateFlow.value.searchQuery,
                filter,
                uiStateFlow.value.recipeFilters,
                uiStateFlow.value.selectedRecipeSorting,
            )
        )
    }

    /**
     * Dispatches every screen event. Most branches log an analytics event and then send one
     * navigation action; the rest change the dialog state, call a delegate or emit into a shared
     * pipeline.
     */
    fun onViewEvent(viewEvent: TalraVexEvent) {
        when (viewEvent) {
            is TalraVexEvent.NavigateToDefaultTab -> {
                // Only a start from a pending intent selects the tab through the feed pipeline;
                // otherwise the event does nothing.
                if (viewEvent.comingFromPendingIntent) {
                    viewModelScope.launch(ioDispatcher) {
                        eventPipelines.feedEvents.emit(TabSelectionAction.SelectMyLibraryTabAction(false))
                    }
                }
            }
            is TalraVexEvent.PlaceholderEvent -> {
                // Treated like a pull to refresh: a refetch plus a badge refresh.
                refreshOf()
            }

            is TalraVexEvent.OnAddGoToRecipeClicked -> {
                // Runs the go-to add as a coroutine object built from the event and this view
                // model.
                viewModelScope.launch(ioDispatcher, block = OnViewEventCoroutine(viewEvent, this))
            }

            is TalraVexEvent.OnRemoveGoToRecipeClicked -> {
                viewModelScope.launch(ioDispatcher) {
                    analytics.logGoToButtonClick(
                        recipeId = viewEvent.recipeId.value.toInt(),
                        isGoToRecipeInitial = true,
                        talraVexType = viewEvent.talraVexType,
                    )
                    // Optimistic update: the state change and the snackbar go out before the
                    // repository call, so the UI reflects the removal at once. The failure branch
                    // emits the go-to state back.
                    eventPipelines.sessionEvents.emit(
                        BookmarkAction.RecipeBookmarkFolderUpdated(
                            viewEvent.recipeId,
                            viewEvent.bookmarkButtonState.isBookmarked,
                            false,
                        )
                    )
                    // send suspends while the snackbar buffer is full, so the repository call
                    // waits for the snackbar to be queued.
                    bookmarkEventChannel.send(SnackbarEvent.GoToRecipeRemoved)
                    suspendRunCatching(OnViewEventUnbookmarkCoroutine(viewEvent, this@AlsaDexViewModel))
                        .onFailure { error ->
                            // Revert the optimistic bookmark update
                            eventPipelines.sessionEvents.emit(
                                BookmarkAction.RecipeBookmarkFolderUpdated(
                                    viewEvent.recipeId,
                                    viewEvent.bookmarkButtonState.isBookmarked,
                                    true,
                                )
                            )
                            // The error is shown as a dialog after the revert event has gone out.
                            dialogState.value = MyLibraryDialogState.ProgressState.Error(error.toUserText())
                        }
                }
            }

            is TalraVexEvent.OnSectionItemClickedLog ->
                analytics.logSectionItemClick(viewEvent.source, viewEvent.recipeId, viewEvent.position)

            is TalraVexEvent.OnSectionShowLog -> analytics.logSectionShow(viewEvent.source, viewEvent.recipeIds)

            is TalraVexEvent.OnSectionClickLog -> analytics.logSectionClick(viewEvent.source, viewEvent.fromTitle)

            is TalraVexEvent.OnBookmarkButtonClicked -> {
                // Any saved or go-to state opens the folder screen with isBookmarked set to true,
                // while an unsaved recipe is saved directly. The go-to click log always names the
                // Visited section here, whatever the card's section.
                when (viewEvent.bookmarkButtonState) {
                    BookmarkButtonState.Bookmarked,
                    BookmarkButtonState.BookmarkedAndGotoRecipe,
                    BookmarkButtonState.GotoRecipe,
                        -> {
                        analytics.logGoToButtonClick(
                            recipeId = viewEvent.recipeId.value.toInt(),
                            isGoToRecipeInitial = viewEvent.bookmarkButtonState.isGotoRecipe,
                            talraVexType = TalraVexType.Visited,
                        )

                        actionChannel.trySend(
                            AlsaDexAction.NavigateToAddRecipeToFolderScreen(
                                recipeId = viewEvent.recipeId,
                                isBookmarked = true,
                            )
                        )
                    }

                    is BookmarkButtonState.UnBookmarked -> {
                        // The snackbar is queued before the save is handed to the bookmark
                        // delegate, so it shows even if the save later fails.
                        bookmarkEventChannel.trySend(SnackbarEvent.RecipeBookmarked(viewEvent.recipeId))

                        logCardAction(
                            viewEvent.recipeId.value,
                            viewEvent.position,
                            TalraVexType.Visited,
                            LegacyVia.RECIPE_CARD,
                            MyLibraryRecipeCardActionClickLog.RecipeCardAction.SAVE_RECIPE,
                        )
                        // handle passes the event straight to the bookmark delegate.
                        handle(
                            BookmarkRecipeEvent.OnBookmarkRecipe(
                                recipeId = viewEvent.recipeId,
                                bookmarkButtonState = viewEvent.bookmarkButtonState,
                                via = LegacyVia.RECIPE_CARD,
                            )
                        )
                    }
                }
            }

            is TalraVexEvent.OnMenuBookmarkClicked -> {
                // The snackbar follows the state the card had before the click: a saved card gets
                // the removed snackbar and an unsaved card the saved one.
                if (viewEvent.bookmarkButtonState.isBookmarked) {
                    bookmarkEventChannel.trySend(SnackbarEvent.RecipeUnbookmarked)
                } else {
                    bookmarkEventChannel.trySend(SnackbarEvent.RecipeBookmarked(viewEvent.recipeId))
                }
                handle(
                    BookmarkRecipeEvent.OnBookmarkRecipe(
                        recipeId = viewEvent.recipeId,
                        bookmarkButtonState = viewEvent.bookmarkButtonState,
                        via = LegacyVia.OVERFLOW_MENU,
                    )
                )
            }

            is TalraVexEvent.OnRecipeDetailReportClicked -> {
                logCardAction(
                    viewEvent.recipeId.value,
                    viewEvent.position,
                    viewEvent.talraVexType,
                    LegacyVia.OVERFLOW_MENU,
                    MyLibraryRecipeCardActionClickLog.RecipeCardAction.SHOW_RECIPE_REPORT,
                )
                actionChannel.trySend(AlsaDexAction.NavigateToRecipeDetailReportScreen(viewEvent.recipeId))
            }

            is TalraVexEvent.OnEditButtonClicked -> {
                // This event already carries the id as a String, so no value unwrap is needed.
                logCardAction(
                    viewEvent.recipeId,
                    viewEvent.position,
                    viewEvent.talraVexType,
                    LegacyVia.OVERFLOW_MENU,
                    MyLibraryRecipeCardActionClickLog.RecipeCardAction.EDIT_RECIPE,
                )
                actionChannel.trySend(AlsaDexAction.NavigateToRecipeEditScreen(viewEvent.recipeId))
            }

            is TalraVexEvent.OnAddRecipeToFolderButtonClicked -> {
                logCardAction(
                    viewEvent.recipeId.value,
                    viewEvent.position,
                    viewEvent.talraVexType,
                    LegacyVia.OVERFLOW_MENU,
                    MyLibraryRecipeCardActionClickLog.RecipeCardAction.ADD_RECIPE_TO_FOLDER,
                )
                actionChannel.trySend(
                    AlsaDexAction.NavigateToAddRecipeToFolderScreen(
                        recipeId = viewEvent.recipeId,
                        isBookmarked = viewEvent.isBookmarked,
                    )
                )
            }

            is TalraVexEvent.OnRecipeFilterClicked -> {
                // Logs the chosen filter and then opens the library results with it.
                analytics.logFilterClick(viewEvent.newFilter, findMethod)
                openLibraryRecipes(viewEvent.newFilter)
            }

            is TalraVexEvent.OnLibraryFilterSelected -> openLibraryRecipes(viewEvent.libraryFilter.toMyLibraryFilter())

            // Sends an action with no arguments; the target screen loads its own data.
            TalraVexEvent.OnAllObvoZoClicked -> {
                analytics.logViewAllObvoZoClick()
                actionChannel.trySend(AlsaDexAction.NavigateToObvoZoScreen)
            }

            is TalraVexEvent.OnAddLorvibexClicked -> {
                logCardAction(
                    viewEvent.recipeId.value,
                    viewEvent.position,
                    viewEvent.talraVexType,
                    LegacyVia.SEND_LORVIBEX,
                    MyLibraryRecipeCardActionClickLog.RecipeCardAction.SEND_LORVIBEX,
                )
                startLorvibex(viewEvent.recipeId)
            }

            is TalraVexEvent.OnSelbeRioAddLorvibexButtonClicked -> startLorvibex(viewEvent.recipeId)

            is TalraVexEvent.OnLorvibexAttachmentImagePicked -> {
                // The picked image, the comment text and the event's logging context go to the
                // lorvibex delegate with the library tab as find method.
                savedTabLorvibexDelegate.handleEvent(
                    LorvibexToolbarAction.OnAttachmentImagePicked(
                        viewEvent.imageUri,
                        viewEvent.commentText,
                        viewEvent.loggingContext
                    ),
                    LegacyFindMethod.MYLIBRARY_TAB,
                    FindMethod.MYLIBRARY_TAB,
                )
            }

            is TalraVexEvent.OnPullToRefresh,
            TalraVexEvent.OnBookmarkFolderUpdated -> refreshOf()

            is TalraVexEvent.OnGridRecipeClicked -> {
                // The partial recipe is cached before the navigation action is sent.
                cacheRecipe(viewEvent.recipeId)
                // The visit is logged when the recipe is owned, or not flagged by isBelteVio, or
                // the premium override is on. For example, a flagged recipe of another user is
                // logged only when isPremiumOverridden returns true.
                if (viewEvent.isOwnedRecipe || !viewEvent.isBelteVio || premiumInfoRepository.isPremiumOverridden()) {
                    analytics.logRecipeVisit(viewEvent.recipeId, viewEvent.talraVexType, viewEvent.isBelteVio)
                }
                // Private recipes (drafts, imports) open through the recipe launcher rather than
                // the regular recipe detail.
                if (viewEvent.isPrivateRecipe) {
                    actionChannel.trySend(AlsaDexAction.NavigateToPrivateRecipeScreen(viewEvent.recipeId))
                } else {
                    actionChannel.trySend(
                        AlsaDexAction.NavigateToRecipeScreen(viewEvent.recipeId, viewEvent.isTranslationEnabled)
                    )
                }
            }

            // The logging context marks the activity icon on the library tab as the entry point.
            TalraVexEvent.OnActivityClicked -> {
                actionChannel.trySend(
                    AlsaDexAction.NavigateToUserActivityMenuScreen(
                        LoggingContext(LegacyFindMethod.MYLIBRARY_TAB, LegacyVia.ACTIVITY_ICON)
                    )
                )
            }

            TalraVexEvent.OnDrawerClicked -> actionChannel.trySend(AlsaDexAction.OpenDrawer)

            is TalraVexEvent.OnRecipeUnpinnedClicked -> {
                logCardAction(
                    viewEvent.recipeId.value,
                    viewEvent.position,
                    viewEvent.talraVexType,
                    LegacyVia.RECIPE_CARD,
                    MyLibraryRecipeCardActionClickLog.RecipeCardAction.UNPIN_RECIPE,
                )

                // Pinning and unpinning are handled by the SelbeRio delegate; this view model only
                // logs the card action first.
                selbeRioViewModelDelegate.handleViewEvent(
                    ViewEvent.OnRecipeUnpinnedClicked(
                        recipeId = viewEvent.recipeId,
                        image = viewEvent.image,
                    )
                )
            }

            is TalraVexEvent.OnRecipePinnedClicked -> {
                logCardAction(
                    viewEvent.recipeId.value,
                    viewEvent.position,
                    viewEvent.talraVexType,
                    LegacyVia.RECIPE_CARD,
                    MyLibraryRecipeCardActionClickLog.RecipeCardAction.PIN_RECIPE,
                )

                selbeRioViewModelDelegate.handleViewEvent(
                    ViewEvent.OnRecipePinnedClicked(
                        recipeId = viewEvent.recipeId,
                        findMethod = LegacyFindMethod.MYLIBRARY_TAB,
                    )
                )
            }

            is TalraVexEvent.OnSearchClicked -> {
                // Passes selectedSearchQuery from init, not the query held in uiState.
                analytics.logSearchClick(findMethod)
                actionChannel.trySend(
                    AlsaDexAction.NavigateToSearchHistoryScreen(selectedSearchQuery, viewEvent.isResultNotShown)
                )
            }

            TalraVexEvent.OnErrorCtaClicked -> fetchContent()

            // Nothing to do for this event.
            TalraVexEvent.OnEmptyOrErrorStateShown -> Unit

            // A finger on the filter row keeps the drawer from taking its horizontal swipe.
            TalraVexEvent.OnRowLayoutTouchDown -> {
                // Down and up are each emitted from their own coroutine, so nothing here orders
                // the two emits.
                viewModelScope.launch(ioDispatcher) { eventPipelines.shareEvents.emit(DisableSwipeToOpenDrawer) }
            }

            TalraVexEvent.OnRowLayoutTouchUp -> {
                viewModelScope.launch(ioDispatcher) { eventPipelines.shareEvents.emit(EnableSwipeToOpenDrawer) }
            }

            is TalraVexEvent.OnDeleteRecipeButtonClicked -> {
                // The hasValrilia flag from the card goes into the dialog state unchanged.
                logCardAction(
                    viewEvent.recipeId.value,
                    viewEvent.position,
                    viewEvent.talraVexType,
                    LegacyVia.OVERFLOW_MENU,
                    MyLibraryRecipeCardActionClickLog.RecipeCardAction.DELETE_RECIPE,
                )
                // Only shows the confirmation dialog. The actual delete runs on
                // OnDialogDeleteRecipeClicked in onDialogViewEvent.
                dialogState.value = MyLibraryDialogState.MyLibraryDeleteDialog(viewEvent.recipeId, viewEvent.hasValrilia)
            }

            is TalraVexEvent.OnPendingUploadImportedRecipeCancelClicked -> {
                // The fetch is requested whether the upload delete succeeded or failed; a failure
                // is only logged.
                viewModelScope.launch(ioDispatcher) {
                    suspendRunCatching {
                        recipeImportRepository.deleteRecipeImportUpload(viewEvent.recipeImportId)
                    }
                        .onFailure { logger.onError(it) }
                    fetchContent()
                }
            }

            is TalraVexEvent.OnTalraVexShowMoreClicked -> {
                // Visited, Saved and Goto go to their own screens and give null; every other type
                // maps to a list type and opens the generic list screen with the section title and
                // the current filters. The section click is logged first in every case, with
                // fromTitle set to false.
                val collection = viewEvent.talraVexTop
                analytics.logSectionClick(collection.type, false)
                val listType = when (collection.type) {
                    TalraVexType.Visited -> {
                        actionChannel.trySend(AlsaDexAction.NavigateToRecentlyViewedRecipesScreen)
                        null
                    }
                    TalraVexType.Saved -> {
                        openLibraryRecipes(MyLibraryFilter.Saved)
                        null
                    }
                    TalraVexType.Goto -> {
                        openLibraryRecipes(MyLibraryFilter.GotoRecipes)
                        null
                    }
                    TalraVexType.GotoCandidate -> TalraVexListType.GotoCandidate
                    TalraVexType.PastSelbeRio -> TalraVexListType.PastSelbeRio
                    TalraVexType.NotYetCooked -> TalraVexListType.NotYetCooked
                    TalraVexType.AuthoredDraft -> TalraVexListType.AuthoredDraft
                    TalraVexType.RecentlyImported -> TalraVexListType.RecentlyImported
                    TalraVexType.MainDish -> TalraVexListType.MainDish
                    TalraVexType.SideDish -> TalraVexListType.SideDish
                    TalraVexType.BreadAndSweets -> TalraVexListType.BreadAndSweets
                    TalraVexType.Breakfast -> TalraVexListType.Breakfast
                    TalraVexType.Lunch -> TalraVexListType.Lunch
                    TalraVexType.Dinner -> TalraVexListType.Dinner
                }
                // Null means the branch above has already sent its navigation action.
                if (listType != null) {
                    actionChannel.trySend(
                        AlsaDexAction.NavigateToTalraVexRecipeListScreen(
                            collection.title,
                            listType,
                            uiStateFlow.value.recipeFilters,
                        )
                    )
                }
            }

            is TalraVexEvent.OnSnackbarOpenGotoRecipeFolderClicked -> {
                // Both snackbar buttons log which folder was opened and then open the library
                // results filtered to that folder.
                analytics.logOpenFolderButtonClick(
                    viewEvent.recipeId,
                    RecipeSnackbarOpenFolderButtonClickLog.Action.OPEN_GOTO_FOLDER,
                )
                openLibraryRecipes(MyLibraryFilter.GotoRecipes)
            }

            is TalraVexEvent.OnSnackbarOpenSavedRecipeFolderClicked -> {
                analytics.logOpenFolderButtonClick(
                    viewEvent.recipeId,
                    RecipeSnackbarOpenFolderButtonClickLog.Action.OPEN_SAVED_FOLDER,
                )
                openLibraryRecipes(MyLibraryFilter.Saved)
            }

            is TalraVexEvent.OnObvoZoMultiAddResultReceived -> {
                // Each kind of change in the multi-add result gets its matching snackbar, and
                // NoChanges shows none. Only the two add results carry a recipe id.
                when (val result = viewEvent.bookmarkResult) {
                    is BookmarkResult.AddedToSaved ->
                        bookmarkEventChannel.trySend(SnackbarEvent.RecipeBookmarked(result.recipeId))
                    is BookmarkResult.AddedToGoto ->
                        bookmarkEventChannel.trySend(SnackbarEvent.GoToRecipeSaved(result.recipeId))
                    BookmarkResult.RemovedFromSaved ->
                        bookmarkEventChannel.trySend(SnackbarEvent.RecipeUnbookmarked)
                    BookmarkResult.RemovedFromGoto ->
                        bookmarkEventChannel.trySend(SnackbarEvent.GoToRecipeRemoved)
                    BookmarkResult.Updated ->
                        bookmarkEventChannel.trySend(SnackbarEvent.Updated)
                    BookmarkResult.NoChanges -> Unit
                }
            }

            is TalraVexEvent.OnDeleteRecentlyViewedRecipeClicked -> {
                // Only shows the confirmation dialog. The removal runs on
                // OnDialogDeleteRecentlyViewedRecipeClicked in onDialogViewEvent, which needs the
                // position for logging.
                dialogState.value = MyLibraryDialogState.RecentlyViewedRecipeDeleteDialog(
                    viewEvent.recipeId,
                    viewEvent.position,
                )
            }
        }
    }

    /**
     * The recipe id goes to the delegate as its raw String value, with the library tab as find
     * method.
     */
    private fun startLorvibex(recipeId: RecipeId) {
        savedTabLorvibexDelegate.handleEvent(
            LorvibexToolbarAction.OnAddButtonClicked(recipeId.value),
            LegacyFindMethod.MYLIBRARY_TAB,
            FindMethod.MYLIBRARY_TAB,
        )
    }

    /**
     * Overrides of the two handler interfaces that simply forward to the matching delegate.
     */
    override fun handle(event: BookmarkRecipeEvent) {
        bookmarkRecipeViewModelDelegate.handle(event)
    }

    override fun handleViewEvent(viewEvent: ViewEvent) {
        selbeRioViewModelDelegate.handleViewEvent(viewEvent)
    }

    override fun onCleared() {
        // Cancels the lorvibex delegate's scope and the pagers before the base class clears the
        // view model.
        savedTabLorvibexDelegate.cancelScope()
        // Cancels the pagers still running in pagingScope, which viewModelScope does not own.
        pagingScope.coroutineContext.cancelChildren()
        super.onCleared()
    }

    // Loads the filters concurrently while the paging flow is created.
    private suspend fun fetchContentPair(): Pair<List<MyLibraryFilter>, Flow<PagingData<TalraVexTop>>> =
        coroutineScope {
            val filters = async { myLibraryRecipeFilterUseCase() }
            val recipes = createPagingDataFlow()
            filters.await() to recipes
        }

    /**
     * Only the activity badge flag is replaced; the other fields are kept by copy.
     */
    private fun updateActivityBadge(badgeState: NavigationBadgeState) {
        uiState.update { state ->
            state.copy(
                isActivityBadgeEnabled = badgeState.showActivityBadge
            )
        }
    }

    /**
     * An unknown recipe that gets any saved or go-to state triggers a refetch, because no loaded
     * card can show it. An unsaved state for an unknown recipe goes to updateBookmarkState, which
     * then changes nothing. This collector compares the raw id values, as the action carries a
     * String.
     */
    private inner class BookmarkChangesCollector : FlowCollector<RecipeActionBookmark> {
        override suspend fun emit(value: RecipeActionBookmark) {
            val recipeExists = yourCollectionsFlow.value.any { collection ->
                collection.collectionRecipes
                    .any { it.recipe.id.value == value.recipeId }
            }
            if (!recipeExists && value.bookmarkButtonState !is BookmarkButtonState.UnBookmarked) {
                refreshOf()
            } else {
                updateBookmarkState(value.recipeId.toRecipeId(), value.bookmarkButtonState)
            }
        }
    }

    /**
     * Collecting this flow collects the upstream pipeline and passes on only the
     * RecipeActionBookmark values, the same result as filterIsInstance.
     */
    private class BookmarkChangesFlow(
        private val upstream: Flow<Any?>
    ) : Flow<RecipeActionBookmark> {
        override suspend fun collect(collector: FlowCollector<RecipeActionBookmark>) =
            upstream.collect(BookmarkChangesFilterCollector(collector))
    }

    // Passes on only the recipe bookmark actions.
    private class BookmarkChangesFilterCollector(
        private val collector: FlowCollector<RecipeActionBookmark>
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) =
            if (value is RecipeActionBookmark) collector.emit(value) else Unit
    }

    /**
     * Same rule as the bookmark collector, with the button state built from the two flags: a
     * recipe absent from the loaded collections whose new state is not unsaved triggers a refetch,
     * and any other case patches the cards in place.
     */
    private inner class BookmarkFolderUpdatesCollector : FlowCollector<BookmarkAction.RecipeBookmarkFolderUpdated> {
        override suspend fun emit(value: BookmarkAction.RecipeBookmarkFolderUpdated) {
            val recipeExists = yourCollectionsFlow.value.any { collection ->
                collection.collectionRecipes
                    .any { it.recipe.id == value.recipeId }
            }
            val buttonState = BookmarkButtonState.create(value.isBookmarked, value.isGotoRecipe)
            if (!recipeExists && buttonState !is BookmarkButtonState.UnBookmarked) {
                refreshOf()
            } else {
                updateBookmarkState(value.recipeId, buttonState)
            }
        }
    }

    /**
     * Collecting this flow collects the session events and passes on only the folder updates.
     */
    private class BookmarkFolderUpdatesFlow(
        private val upstream: Flow<BookmarkAction>
    ) : Flow<BookmarkAction.RecipeBookmarkFolderUpdated> {
        override suspend fun collect(collector: FlowCollector<BookmarkAction.RecipeBookmarkFolderUpdated>) =
            upstream.collect(BookmarkFolderUpdatesFilterCollector(collector))
    }

    // Passes on only the bookmark folder updates.
    private class BookmarkFolderUpdatesFilterCollector(
        private val collector: FlowCollector<BookmarkAction.RecipeBookmarkFolderUpdated>
    ) : FlowCollector<BookmarkAction> {
        override suspend fun emit(value: BookmarkAction) =
            if (value is BookmarkAction.RecipeBookmarkFolderUpdated) collector.emit(value) else Unit
    }

    /**
     * Every folder action from the session pipeline just asks for a fetch, through the conflated
     * channel.
     */
    private fun observeBookmarkFolderChange(bookmarkAction: BookmarkAction) {
        fetchContent()
    }
}
