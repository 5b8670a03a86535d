package com.torvera.android.user.alsadex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import appevents.BookmarkEvent
import appevents.CommentEvent
import appevents.HideBottomNavigation
import appevents.HomeTabEvent
import appevents.RecentlyViewedEvent
import appevents.RecipeEvent
import appevents.ShowBottomNavigation
import tordavel.TordaVelRepository
import app.bookmark.BookmarkRecipeEffect
import app.bookmark.BookmarkRecipeEvent
import bookmarkrecipe.BookmarkRecipeEventHandler
import app.bookmark.BookmarkRecipeViewModelDelegate
import bookmarksnackbar.BookmarkSnackbar
import com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibraryRecipeCardActionClickLog
import com.torvera.android.analyticscontract.puree.logs.recipe.RecipeSnackbarOpenFolderButtonClickLog
import com.torvera.android.entity.SelbeRioRecipe
import com.torvera.android.entity.Extra
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.Result
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.bookmark.isBookmarked
import com.torvera.android.entity.bookmark.isGotoRecipe
import com.torvera.android.entity.obvozo.BookmarkResult
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.mylibrary.RecipeLayoutMode
import com.torvera.android.entity.alsadex.TalraVexTop
import com.torvera.android.entity.alsadex.TalraVexType
import com.torvera.android.entity.toPartialRecipe
import com.torvera.android.entity.yourcollectionlist.TalraVexListType
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.torvera.android.user.mylibrary.MyLibraryRecipeFilter
import com.torvera.android.user.mylibrary.toRecipeFilter
import com.torvera.mobile.kmp.type.FindMethod
import lorvibex.LorvibexDelegate
import cooksnaplaunch.LorvibexLaunchSource
import app.lorvibex.navigation.LorvibexNavEvent
import selberio.SelbeRioEvent
import selberio.SelbeRioViewModelDelegate
import selberio.ViewEvent
import selberio.ViewEventHandler
import coroutineutils.runSuspendCatching
import app.crash.report.MessageErrorListener
import errormessages.toUserText
import java.net.URI
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import myresources.R
import app.mylibrary.analytics.MyLibraryLogger
import app.mylibrary.MyLibraryRepository
import mylibrarydialogs.MyLibraryDialogAction
import mylibrary.dialog.MyLibraryDialogState
import app.alsadex.AlsaDexViewState
import mylibraryrenewalui.defaultRecipeSorting
import mylibraryrenewalui.updateCollection
import pagingsupport.PagerFactory
import pagingtransform.PagingDataTransformer
import app.events.EventPipelines
import app.search6.RecentlyViewedRecipesRepository
import preferences.SearchPreferencesRepository
import premium.repository.PremiumInfoRepository
import recipecache.RecipeMemoryCache
import recipefilters.MyLibraryRecipeFilterUseCase
import app.recipe.importing.RecipeImportRepository
import app.recipe.load.RecipeLoadUseCase
import talravex.TalraVexRepository
import app.actions.BookmarkAction
import app.actions.BookmarkAction.BookmarkFolderUpdated
import app.actions.RecipeActionBookmark
import com.torvera.android.entity.ids.toRecipeId
import com.torvera.android.user.mylibrary.MyLibraryFilter
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import tordavel.NavigationBadgeState
import mylibrary.dialog.RecipeDialogAction
import repositories.RecentlyImportedRepository
import usecases.HandleDialogActionUseCase
import utils.modify
import kotlin.coroutines.CoroutineContext

/**
 * Screen model for the renewed My Library tab: one state flow for the screen, per-type recipe
 * collections kept in step with app-wide events, and one-off navigation, dialog and snackbar
 * outputs.
 */
class AlsaDexViewModel(
    private val currentUserRepository: CurrentUserRepository,
    private val premiumInfoRepository: PremiumInfoRepository,
    private val tordaVelRepository: TordaVelRepository,
    private val searchPreferencesRepository: SearchPreferencesRepository,
    private val eventPipelines: EventPipelines,
    private val bookmarkRecipeViewModelDelegate: BookmarkRecipeViewModelDelegate,
    private val lorvibexViewModelDelegate: LorvibexDelegate,
    private val selbeRioViewModelDelegate: SelbeRioViewModelDelegate,
    private val myLibraryRecipeFilterUseCase: MyLibraryRecipeFilterUseCase,
    private val talraVexRepository: TalraVexRepository,
    private val recipeMemoryCache: RecipeMemoryCache,
    private val recipeLoadUseCase: RecipeLoadUseCase,
    private val analytics: MyLibraryLogger,
    private val findMethod: LegacyFindMethod?,
    private val logger: MessageErrorListener,
    myLibraryRepository: MyLibraryRepository,
    private val recipeImportRepository: RecipeImportRepository,
    private val recentlyViewedRecipesRepository: RecentlyViewedRecipesRepository,
    private val pagerFactory: PagerFactory,
    private val pagingDataTransformer: PagingDataTransformer<TalraVexTop> = PagingDataTransformer(),
    private val pagingScope: CoroutineScope = CoroutineScope(Dispatchers.IO),
    private val recentlyImportedRepository: RecentlyImportedRepository,
    private val dialogActionUseCase: HandleDialogActionUseCase,
    private val recentlyImportedCollection: MutableStateFlow<TalraVexTop>,
    private val launchContext: CoroutineContext,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel(), BookmarkRecipeEventHandler, ViewEventHandler {

    // receiveAsFlow delivers each action to a single collector. Actions sent while nothing
    // collects wait in the buffer; trySend drops them once the buffer is full.
    private val actionChannel = Channel<AlsaDexAction>(Channel.BUFFERED)
    val actionFlow: Flow<AlsaDexAction> = actionChannel.receiveAsFlow()

    private val badgesEventsChannel = Channel<Unit>(Channel.BUFFERED)
    val badgesEventsFlow: Flow<Unit> = badgesEventsChannel.receiveAsFlow()

    // null means no dialog is shown.
    private val _dialogStateFlow = MutableStateFlow<MyLibraryDialogState?>(null)
    val dialogStateFlow: Flow<MyLibraryDialogState?> = _dialogStateFlow

    private val collectionsFlow = MutableStateFlow<List<TalraVexTop>>(emptyList())
    val collectionsStateFlow: StateFlow<List<TalraVexTop>> = collectionsFlow

    private val selectedSearchQuery: String

    private val uiStateFlow: MutableStateFlow<AlsaDexViewState>

    // Snackbar requests follow the same buffering as actionChannel: trySend drops when the buffer
    // is full, and send suspends.
    private val bookmarkRecipeChannel1 = Channel<BookmarkSnackbar>(Channel.BUFFERED)
    private val bookmarkRecipeFlow1 = bookmarkRecipeChannel1.receiveAsFlow()

    val lorvibexStateFlow: Flow<LorvibexNavEvent>
        get() = lorvibexViewModelDelegate.observeEvents()
    val lorvibexResultFlow: Flow<Result<Unit>>
        get() = lorvibexViewModelDelegate.observeResult()

    init {
        // The saved query is read once and then cleared, so it applies only to this instance and a
        // later screen starts with an empty query. An empty saved value still ends up as "".
        val searchQuery = searchPreferencesRepository.getSavedQuery().ifEmpty { null }
        searchPreferencesRepository.setSavedQuery("")
        selectedSearchQuery = searchQuery ?: ""

        val selectedRecipeSorting = myLibraryRepository.getMyLibrarySorting() ?: defaultRecipeSorting()
        val myLibraryLayoutMode = myLibraryRepository.getRecipeLayoutMode() ?: RecipeLayoutMode.GRID

        // uiStateFlow has to be assigned before the observers below start, because their
        // coroutines update it from the IO dispatcher. The badge flag is read synchronously from
        // the current value here and kept in sync later by observeBadgesStateChanges.
        uiStateFlow = MutableStateFlow(
            AlsaDexViewState(
                currentUser = currentUserRepository.getCurrentUser(),
                isUserPremium = premiumInfoRepository.isPremiumOverridden(),
                hasActivityBadge = tordaVelRepository.getBadgeState().value.showActivityBadge,
                searchQuery = selectedSearchQuery,
                recipeFilters = emptyList(),
                selectedRecipeSorting = selectedRecipeSorting,
                myLibraryLayoutMode = myLibraryLayoutMode,
                isLoading = true,
                yourCollectionsPaging = emptyFlow(),
            )
        )

        analytics.logVisit(findMethod)

        // The observers start before the first fetch, so events emitted while it runs still
        // trigger a refetch or an in-place update.
        observeCommentChanges()
        observeBookmarkChanges()
        observeCurrentUserChanges()
        observeBadgesStateChanges()
        observeBookmarkFolderChanges()
        observeRecipeChanges()
        observeRecipeImportChanges()
        observeRecentlyViewedRecipeChanges()
        fetchContent()

        // Emits a refresh signal once a day while the view model is alive
        viewModelScope.launch {
            // The first signal comes only after a full 24 hours, not at start. send suspends while
            // the buffer is full and nobody collects. The loop ends when viewModelScope is
            // cancelled.
            while (isActive) {
                delay(24.hours)
                badgesEventsChannel.send(Unit)
            }
        }
    }

    private fun updateBookmarkState(
        recipeId: RecipeId,
        bookmarkButtonState: BookmarkButtonState
    ) {
        // Patches the button state in every collection that holds the recipe, because one recipe
        // can appear in several collections. Collections that are not loaded yet are not affected.
        collectionsFlow.update { collections ->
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

    private fun observeBadgesStateChanges() {
        viewModelScope.launch(ioDispatcher) {
            tordaVelRepository.getBadgeState().collectLatest { badges ->
                uiStateFlow.update { it.copy(hasActivityBadge = badges.showActivityBadge) }
            }
        }
    }

    private fun observeBookmarkChanges() {
        viewModelScope.launch(ioDispatcher) {
            // BookmarkStateChanged only patches the button in place. The BookmarkStateUpdated
            // collector below triggers a full refetch instead.
            eventPipelines.recipeActions
                .filterIsInstance<RecipeEvent.BookmarkStateChanged>()
                .collect { updateBookmarkState(it.recipeId, it.bookmarkButtonState) }
        }

        viewModelScope.launch(ioDispatcher) {
            // This also fires for the BookmarkStateUpdated events this class emits itself when
            // removing from Goto, so that path refetches as well.
            eventPipelines.bookmarkActions
                .filterIsInstance<BookmarkEvent.BookmarkStateUpdated>()
                .collect { fetchContent() }
        }
    }

    private fun observeBookmarkFolderChanges() {
        viewModelScope.launch(ioDispatcher) {
            eventPipelines.bookmarkActions
                .filterIsInstance<BookmarkEvent.FolderUpdated>()
                .collectLatest { refresh() }
        }
    }

    private fun observeCommentChanges() {
        viewModelScope.launch(ioDispatcher) {
            eventPipelines.commentActions
                .filterIsInstance<CommentEvent.LorvibexAdded>()
                .collect { fetchContent() }
        }
    }

    private fun observeCurrentUserChanges() {
        viewModelScope.launch(ioDispatcher) {
            currentUserRepository.observeCurrentUser().collectLatest { user ->
                uiStateFlow.update { it.copy(currentUser = user) }
            }
        }
    }

    private fun observeRecentlyViewedRecipeChanges() {
        viewModelScope.launch(ioDispatcher) {
            eventPipelines.recentlyViewedActions
                .filterIsInstance<RecentlyViewedEvent.RecipeViewed>()
                .collect { fetchContent() }
        }
        viewModelScope.launch(ioDispatcher) {
            eventPipelines.recentlyViewedActions
                .filterIsInstance<RecentlyViewedEvent.Cleared>()
                .collect { fetchContent() }
        }
    }

    private fun observeRecipeChanges() {
        viewModelScope.launch(ioDispatcher) {
            eventPipelines.recipeActions
                .filterIsInstance<RecipeEvent.Updated>()
                .collect { fetchContent() }
        }
        viewModelScope.launch(ioDispatcher) {
            eventPipelines.recipeActions
                .filterIsInstance<RecipeEvent.Deleted>()
                .collect { fetchContent() }
        }
    }

    private fun observeRecipeImportChanges() {
        viewModelScope.launch(ioDispatcher) {
            eventPipelines.recipeActions
                .filterIsInstance<RecipeEvent.ImportCompleted>()
                .collect { fetchContent() }
        }

        viewModelScope.launch(ioDispatcher) {
            eventPipelines.recipeActions
                .filterIsInstance<RecipeEvent.ImportDeleted>()
                .collect { fetchContent() }
        }
    }

    // Replaces collections of the same type with the fetched ones and appends new types
    private fun updateCollections(collections: Extra<List<TalraVexTop>>) {
        // Keeps the current order, swaps in the fetched entry of the same type, then appends
        // unseen types; types are never removed. Example: current [Saved(a), Visited(b)] plus
        // fetched [Visited(b2), Goto(c)] gives [Saved(a), Visited(b2), Visited(b2), Goto(c)]
        // before distinctBy, then [Saved(a), Visited(b2), Goto(c)]. If a fetched list holds two
        // entries of one type, the first one wins.
        collectionsFlow.update { currentCollections ->
            (currentCollections.map { current ->
                collections.result.find { it.type == current.type } ?: current
            } + collections.result).distinctBy { it.type }
        }
    }

    private fun refreshActivityBadge() {
        // Failures are swallowed. The new badge value arrives through the getBadgeState observer,
        // not from this call.
        viewModelScope.launch(ioDispatcher) {
            runSuspendCatching {
                tordaVelRepository.refreshBadges()
            }
        }
    }

    // Refetches content and refreshes the activity badge. OnErrorRetryClicked calls fetchContent
    // alone and leaves the badge untouched.
    private fun refresh() {
        fetchContent()
        refreshActivityBadge()
    }

    // Puts a partial copy of the clicked recipe into the memory cache before navigation. It
    // searches the loaded collections and takes the first match. A recipe that is not loaded there
    // is not cached.
    private fun cacheRecipe(recipeId: RecipeId) {
        val collectionRecipe = collectionsFlow.value
            .map { it.collectionRecipes }
            .flatten()
            .find { it.recipe.id == recipeId }
        val partialRecipe = collectionRecipe?.recipe?.toPartialRecipe()
        if (partialRecipe != null) {
            recipeMemoryCache.put(partialRecipe, false)
        }
    }

    private fun createPagingDataFlow(): Flow<PagingData<TalraVexTop>> {
        // Cancels every coroutine still running in pagingScope, including the cachedIn sharing of
        // the previous pager, so only the newest pager keeps loading and calling
        // updateCollections. Without it, each refetch would leave an older pager alive that could
        // merge stale pages back into collectionsFlow.
        pagingScope.coroutineContext.cancelChildren()
        return pagerFactory.pagingFlow(
            { cursor: String ->
                val collections = talraVexRepository.getYourCollections(cursor)
                // Each loaded page is also merged into collectionsFlow. That flow is the copy that
                // updateBookmarkState, cacheRecipe and the recently viewed delete act on, so it
                // only holds pages that have actually been loaded.
                updateCollections(collections)
                collections
            },
            pagingScope,
            pagingDataTransformer,
        ).cachedIn(pagingScope)
    }

    private fun fetchContent() {
        // Every call starts an independent fetch, so a burst of events runs several fetches. The
        // last pager created wins because createPagingDataFlow cancels the earlier ones.
        viewModelScope.launch(ioDispatcher) {
            uiStateFlow.update { it.copy(isLoading = true) }

            runSuspendCatching {
                val recipeFilters = myLibraryRecipeFilterUseCase()
                // Only loading the filters and creating the pager are covered by this catch. Pages
                // load later through the loader lambda when the pager is collected.
                val yourCollectionsPaging = createPagingDataFlow()

                Pair(recipeFilters, yourCollectionsPaging)
            }
                .onSuccess { (recipeFilters, yourCollectionsPaging) ->
                    uiStateFlow.update {
                        it.copy(
                            recipeFilters = recipeFilters,
                            isLoading = false,
                            yourCollectionsPaging = yourCollectionsPaging,
                        )
                    }
                }
                .onFailure {
                    // On failure the previous filters and paging flow stay in place; only the
                    // loading flag is cleared.
                    logger.onError(it)
                    uiStateFlow.update { state -> state.copy(isLoading = false) }
                }
        }
    }

    val pendingLorvibexRecipeId: String
        get() = lorvibexViewModelDelegate.getPendingRecipeId()

    val bookmarkRecipeViewEffects: Flow<BookmarkRecipeEffect>
        get() = bookmarkRecipeViewModelDelegate.observeEffects()

    val selbeRioEvents: Flow<SelbeRioEvent>
        get() = selbeRioViewModelDelegate.observeEvents()

    val selbeRioRecipes: Flow<List<SelbeRioRecipe>>
        get() = selbeRioViewModelDelegate.observeRecipes()

    fun getUiStateFlow(): StateFlow<AlsaDexViewState> = uiStateFlow
    fun getBookmarkRecipeEffectFlow(): Flow<BookmarkSnackbar> = bookmarkRecipeFlow1

    fun onDialogViewEvent(dialogViewEvent: MyLibraryDialogAction) {
        when (dialogViewEvent) {
            is MyLibraryDialogAction.DialogDismissRequested -> _dialogStateFlow.value = null
            is MyLibraryDialogAction.DeleteRecipeClicked -> {
                viewModelScope.launch(ioDispatcher) {
                    // The progress dialog is set before the delete call and replaced by null on
                    // success, or by an error dialog on failure.
                    _dialogStateFlow.value =
                        MyLibraryDialogState.ProgressDialogState.InProgress(R.string.deleting_recipe)
                    runSuspendCatching {
                        recipeLoadUseCase.deleteRecipe(dialogViewEvent.recipeId)
                    }
                        .onSuccess {
                            _dialogStateFlow.value = null
                        }
                        .onFailure {
                            logger.onError(it)
                            _dialogStateFlow.value =
                                MyLibraryDialogState.ProgressDialogState.ErrorDialogState(it.toUserText())
                        }
                }
            }
            is MyLibraryDialogAction.DeleteRecentlyViewedRecipeClicked -> {
                viewModelScope.launch(ioDispatcher) {
                    // Snapshot of the Visited collection taken before the optimistic removal; the
                    // failure branch restores it. If no Visited collection is loaded, the event
                    // ends here and the repository is not called.
                    val recentlyViewedRecipes = collectionsFlow.value.find { it.type == TalraVexType.Visited }
                        ?: return@launch
                    // Removes the recipe from the list before the repository call so the card
                    // disappears immediately.
                    collectionsFlow.updateCollection { collection ->
                        collection.copy(
                            collectionRecipes = collection.collectionRecipes.filter {
                                it.recipe.id != dialogViewEvent.recipeId
                            },
                        )
                    }
                    runSuspendCatching {
                        recentlyViewedRecipesRepository.removeRecipe(dialogViewEvent.recipeId)
                    }
                        .onSuccess {
                            // The delete action is logged only after the repository removal
                            // succeeds.
                            analytics.logRecipeCardActionClick(
                                recipeId = dialogViewEvent.recipeId.value,
                                position = dialogViewEvent.position,
                                collectionType = TalraVexType.Visited,
                                selectedRecipeSorting = getUiStateFlow().value.selectedRecipeSorting,
                                findMethod = findMethod,
                                via = LegacyVia.OVERFLOW_MENU,
                                action = MyLibraryRecipeCardActionClickLog.RecipeCardAction.DELETE_VIEWED_RECIPE,
                            )
                        }
                        .onFailure {
                            logger.onError(it)
                            // Puts back the snapshot taken before the optimistic removal.
                            collectionsFlow.updateCollection { recentlyViewedRecipes }
                        }
                }
            }
        }
    }

    fun onViewEvent(viewEvent: TalraVexEvent) {
        when (viewEvent) {
            is TalraVexEvent.NavigateToDefaultTab -> {
                // Emits only for the pending intent case; otherwise this event does nothing.
                if (viewEvent.comingFromPendingIntent) {
                    viewModelScope.launch(ioDispatcher) {
                        eventPipelines.homeTabActions.emit(HomeTabEvent.ComingFromPendingIntent(false))
                    }
                }
            }
            is TalraVexEvent.PlaceholderEvent -> {
                refresh()
            }

            is TalraVexEvent.OnRemoveGoToRecipeClicked -> {
                // The snackbar is chosen from the state before the toggle: bookmarked shows
                // "removed", anything else shows "added". It is sent before the delegate handles
                // the change.
                if (viewEvent.bookmarkButtonState.isBookmarked) {
                    bookmarkRecipeChannel1.trySend(BookmarkSnackbar.RemovedFromSaved)
                } else {
                    bookmarkRecipeChannel1.trySend(BookmarkSnackbar.AddedToSaved(viewEvent.recipeId))
                }
                handle(
                    BookmarkRecipeEvent.OnBookmarkRecipe(
                        recipeId = viewEvent.recipeId,
                        bookmarkButtonState = viewEvent.bookmarkButtonState,
                        via = LegacyVia.OVERFLOW_MENU,
                    )
                )
            }

            is TalraVexEvent.OnBookmarkButtonClicked -> {
                // Any state that is already saved or in Goto opens the folder screen in bookmark
                // mode instead of toggling. Only UnBookmarked saves directly.
                when (viewEvent.bookmarkButtonState) {
                    BookmarkButtonState.Bookmarked,
                    BookmarkButtonState.BookmarkedAndGotoRecipe,
                    BookmarkButtonState.GotoRecipe,
                        -> {
                        analytics.logGoToButtonClick(
                            recipeId = viewEvent.recipeId.value.toInt(),
                            isLetterFormat = viewEvent.bookmarkButtonState.isGotoRecipe,
                            collectionType = TalraVexType.Visited,
                        )

                        actionChannel.trySend(
                            AlsaDexAction.NavigateToAddRecipeToFolderScreen(
                                recipeId = viewEvent.recipeId,
                                isInBookmarkMode = true,
                            )
                        )
                    }

                    is BookmarkButtonState.UnBookmarked -> {
                        // The "added" snackbar is sent before the save is handed to the delegate,
                        // so it appears whether or not the save later succeeds.
                        bookmarkRecipeChannel1.trySend(BookmarkSnackbar.AddedToSaved(viewEvent.recipeId))

                        analytics.logRecipeCardActionClick(
                            recipeId = viewEvent.recipeId.value,
                            position = viewEvent.position,
                            collectionType = TalraVexType.Visited,
                            selectedRecipeSorting = getUiStateFlow().value.selectedRecipeSorting,
                            findMethod = findMethod,
                            via = LegacyVia.BOOKMARK_BUTTON,
                            action = MyLibraryRecipeCardActionClickLog.RecipeCardAction.SAVE_RECIPE,
                        )
                        handle(
                            BookmarkRecipeEvent.OnBookmarkRecipe(
                                recipeId = viewEvent.recipeId,
                                bookmarkButtonState = viewEvent.bookmarkButtonState,
                                via = LegacyVia.BOOKMARK_BUTTON,
                            )
                        )
                    }
                }
            }
            is TalraVexEvent.OnReportRecipeClicked -> {
                analytics.logRecipeCardActionClick(
                    recipeId = viewEvent.recipeId.value,
                    position = viewEvent.position,
                    collectionType = viewEvent.collectionType,
                    selectedRecipeSorting = getUiStateFlow().value.selectedRecipeSorting,
                    findMethod = findMethod,
                    via = LegacyVia.OVERFLOW_MENU,
                    action = MyLibraryRecipeCardActionClickLog.RecipeCardAction.SHOW_RECIPE_REPORT,
                )
                actionChannel.trySend(AlsaDexAction.NavigateToReportRecipe(viewEvent.recipeId))
            }
            is TalraVexEvent.OnEditRecipeClicked -> {
                analytics.logRecipeCardActionClick(
                    recipeId = viewEvent.recipeId,
                    position = viewEvent.position,
                    collectionType = viewEvent.collectionType,
                    selectedRecipeSorting = getUiStateFlow().value.selectedRecipeSorting,
                    findMethod = findMethod,
                    via = LegacyVia.OVERFLOW_MENU,
                    action = MyLibraryRecipeCardActionClickLog.RecipeCardAction.EDIT_RECIPE,
                )
                actionChannel.trySend(AlsaDexAction.NavigateToRecipeEdit(viewEvent.recipeId))
            }
            is TalraVexEvent.OnAddToFolderClicked -> {
                analytics.logRecipeCardActionClick(
                    recipeId = viewEvent.recipeId.value,
                    position = viewEvent.position,
                    collectionType = viewEvent.collectionType,
                    selectedRecipeSorting = getUiStateFlow().value.selectedRecipeSorting,
                    findMethod = findMethod,
                    via = LegacyVia.OVERFLOW_MENU,
                    action = MyLibraryRecipeCardActionClickLog.RecipeCardAction.ADD_RECIPE_TO_FOLDER,
                )
                actionChannel.trySend(
                    AlsaDexAction.NavigateToAddRecipeToFolderScreen(
                        recipeId = viewEvent.recipeId,
                        isInBookmarkMode = viewEvent.isInBookmarkMode,
                    )
                )
            }
            is TalraVexEvent.OnRecipeFilterClicked -> {
                analytics.logFilterClick(viewEvent.filter, findMethod)
                actionChannel.trySend(
                    AlsaDexAction.NavigateToMyLibraryRecipes(
                        getUiStateFlow().value.searchQuery,
                        viewEvent.filter,
                        getUiStateFlow().value.recipeFilters,
                        getUiStateFlow().value.selectedRecipeSorting,
                    )
                )
            }
            is TalraVexEvent.OnSendLorvibexClicked -> {
                analytics.logRecipeCardActionClick(
                    recipeId = viewEvent.recipeId.value,
                    position = viewEvent.position,
                    collectionType = viewEvent.collectionType,
                    selectedRecipeSorting = getUiStateFlow().value.selectedRecipeSorting,
                    findMethod = findMethod,
                    via = LegacyVia.LORVIBEX_BUTTON,
                    action = MyLibraryRecipeCardActionClickLog.RecipeCardAction.SEND_LORVIBEX,
                )
                lorvibexViewModelDelegate.startLorvibex(
                    LorvibexLaunchSource.ForRecipe(viewEvent.recipeId.value),
                    LegacyFindMethod.MYLIBRARY_TAB,
                    FindMethod.MYLIBRARY_TAB,
                )
            }
            is TalraVexEvent.OnLorvibexImageSelected -> {
                val uri: URI = viewEvent.uri
                lorvibexViewModelDelegate.startLorvibex(
                    LorvibexLaunchSource.WithImage(uri, viewEvent.recipeId, viewEvent.loggingContext),
                    LegacyFindMethod.MYLIBRARY_TAB,
                    FindMethod.MYLIBRARY_TAB,
                )
            }
            is TalraVexEvent.OnPullToRefresh,
            TalraVexEvent.OnReturnedToScreen -> refresh()
            is TalraVexEvent.OnRecipeClicked -> {
                cacheRecipe(viewEvent.recipeId)
                // The click is logged only when the recipe can be opened: the user is the author,
                // the recipe is not premium, or premium is overridden. Navigation below happens in
                // every case.
                if (viewEvent.isAuthor || !viewEvent.isBelteVio || premiumInfoRepository.isPremiumOverridden()) {
                    analytics.logRecipeClick(viewEvent.recipeId, viewEvent.collectionType, viewEvent.isBelteVio)
                }
                // Imported recipes open in their own screen rather than the regular recipe detail.
                if (viewEvent.isImportedRecipe) {
                    actionChannel.trySend(AlsaDexAction.NavigateToImportedRecipe(viewEvent.recipeId))
                } else {
                    actionChannel.trySend(
                        AlsaDexAction.NavigateToRecipeDetail(viewEvent.recipeId, viewEvent.isPreview)
                    )
                }
            }
            is TalraVexEvent.OnCreateRecipeClicked -> {
                actionChannel.trySend(AlsaDexAction.NavigateToRecipeCreation)
            }
            is TalraVexEvent.OnActivityIconClicked -> {
                actionChannel.trySend(
                    AlsaDexAction.NavigateToActivity(
                        LoggingContext(LegacyFindMethod.MYLIBRARY_TAB, LegacyVia.ACTIVITY_ICON)
                    )
                )
            }
            is TalraVexEvent.OnRecipeUnpinnedClicked -> {
                analytics.logRecipeCardActionClick(
                    recipeId = viewEvent.recipeId.value,
                    position = viewEvent.position,
                    collectionType = viewEvent.talraVexType,
                    selectedRecipeSorting = getUiStateFlow().value.selectedRecipeSorting,
                    findMethod = findMethod,
                    via = LegacyVia.PIN_BUTTON,
                    action = MyLibraryRecipeCardActionClickLog.RecipeCardAction.UNPIN_RECIPE,
                )

                selbeRioViewModelDelegate.handleViewEvent(
                    ViewEvent.OnRecipeUnpinnedClicked(
                        recipeId = viewEvent.recipeId,
                        findMethod = LegacyFindMethod.MYLIBRARY_TAB,
                    )
                )
            }
            is TalraVexEvent.OnRecipePinnedClicked -> {
                analytics.logRecipeCardActionClick(
                    recipeId = viewEvent.recipeId.value,
                    position = viewEvent.position,
                    collectionType = viewEvent.talraVexType,
                    selectedRecipeSorting = getUiStateFlow().value.selectedRecipeSorting,
                    findMethod = findMethod,
                    via = LegacyVia.PIN_BUTTON,
                    action = MyLibraryRecipeCardActionClickLog.RecipeCardAction.PIN_RECIPE,
                )

                selbeRioViewModelDelegate.handleViewEvent(
                    ViewEvent.OnRecipePinnedClicked(
                        recipeId = viewEvent.recipeId,
                        selbeRioImage = viewEvent.image,
                    )
                )
            }
            is TalraVexEvent.OnSearchBarClicked -> {
                analytics.logSearchBarClick(findMethod)
                // Uses the query captured in init, not the searchQuery in the UI state.
                actionChannel.trySend(
                    AlsaDexAction.NavigateToSearch(selectedSearchQuery, viewEvent.showKeyboard)
                )
            }
            TalraVexEvent.OnPremiumBannerClicked -> {
                analytics.logPremiumBannerClick()
                actionChannel.trySend(AlsaDexAction.NavigateToPremium)
            }
            TalraVexEvent.OnErrorRetryClicked -> fetchContent()
            is TalraVexEvent.OnLorvibexClicked -> {
                lorvibexViewModelDelegate.startLorvibex(
                    LorvibexLaunchSource.ForRecipe(viewEvent.recipeId.value),
                    LegacyFindMethod.MYLIBRARY_TAB,
                    FindMethod.MYLIBRARY_TAB,
                )
            }
            is TalraVexEvent.OnScrollUp -> {
                viewModelScope.launch(ioDispatcher) {
                    eventPipelines.bottomNavigationActions.emit(ShowBottomNavigation)
                }
            }
            is TalraVexEvent.OnScrollDown -> {
                viewModelScope.launch(ioDispatcher) {
                    eventPipelines.bottomNavigationActions.emit(HideBottomNavigation)
                }
            }
            is TalraVexEvent.OnDeleteRecipeClicked -> {
                analytics.logRecipeCardActionClick(
                    recipeId = viewEvent.recipeId.value,
                    position = viewEvent.position,
                    collectionType = viewEvent.collectionType,
                    selectedRecipeSorting = getUiStateFlow().value.selectedRecipeSorting,
                    findMethod = findMethod,
                    via = LegacyVia.OVERFLOW_MENU,
                    action = MyLibraryRecipeCardActionClickLog.RecipeCardAction.DELETE_RECIPE,
                )
                // Only shows the confirmation dialog. The actual delete runs on
                // DeleteRecipeClicked in onDialogViewEvent.
                _dialogStateFlow.value =
                    MyLibraryDialogState.DeleteRecipeConfirmation(viewEvent.recipeId, viewEvent.isPublished)
            }
            is TalraVexEvent.OnRecipeImportRetryClicked -> {
                viewModelScope.launch(ioDispatcher) {
                    recipeImportRepository.retry(viewEvent.importId)
                }
            }
            is TalraVexEvent.OnRemoveFromGotoClicked -> {
                viewModelScope.launch(ioDispatcher) {
                    // recipeId.value must parse as an Int, or toInt throws NumberFormatException.
                    analytics.logGoToButtonClick(
                        recipeId = viewEvent.recipeId.value.toInt(),
                        isLetterFormat = true,
                        collectionType = viewEvent.collectionType,
                    )
                    // Optimistic update: the state change and the snackbar go out before the
                    // repository call, so the UI reflects the removal at once. The failure branch
                    // emits the same event with true as the last argument.
                    eventPipelines.bookmarkActions.emit(
                        BookmarkEvent.BookmarkStateUpdated(
                            viewEvent.recipeId,
                            viewEvent.bookmarkButtonState.isBookmarked,
                            false,
                        )
                    )
                    // send rather than trySend, so this snackbar waits for buffer space instead of
                    // being dropped.
                    bookmarkRecipeChannel1.send(BookmarkSnackbar.RemovedFromGoto)
                    runSuspendCatching {
                        talraVexRepository.removeFromGoto(viewEvent.recipeId)
                    }
                        .onFailure { error ->
                            // Revert the optimistic bookmark update
                            eventPipelines.bookmarkActions.emit(
                                BookmarkEvent.BookmarkStateUpdated(
                                    viewEvent.recipeId,
                                    viewEvent.bookmarkButtonState.isBookmarked,
                                    true,
                                )
                            )
                            // The error dialog is shown only after the bookmark event has been
                            // reverted.
                            _dialogStateFlow.value =
                                MyLibraryDialogState.ProgressDialogState.ErrorDialogState(error.toUserText())
                        }
                }
            }
            is TalraVexEvent.OnScrollStateChanged -> {
                // When neither flag is set, nothing is emitted and the bottom navigation keeps its
                // state.
                if (viewEvent.isScrollingUp) {
                    viewModelScope.launch(ioDispatcher) {
                        eventPipelines.bottomNavigationActions.emit(ShowBottomNavigation)
                    }
                } else if (viewEvent.isScrollingDown) {
                    viewModelScope.launch(ioDispatcher) {
                        eventPipelines.bottomNavigationActions.emit(HideBottomNavigation)
                    }
                }
            }
            is TalraVexEvent.OnSeeAllClicked -> {
                val collection = viewEvent.collection
                val uiState = getUiStateFlow()
                // Visited, Saved and Goto open dedicated screens. Every other type opens the
                // generic collection list with the collection title and the current filters.
                when (collection.type) {
                    TalraVexType.Visited ->
                        actionChannel.trySend(AlsaDexAction.NavigateToRecentlyViewed)
                    TalraVexType.Saved ->
                        actionChannel.trySend(
                            AlsaDexAction.NavigateToMyLibraryRecipes(
                                uiState.value.searchQuery,
                                MyLibraryRecipeFilter.Saved,
                                uiState.value.recipeFilters,
                                uiState.value.selectedRecipeSorting,
                            )
                        )
                    TalraVexType.Goto ->
                        actionChannel.trySend(
                            AlsaDexAction.NavigateToMyLibraryRecipes(
                                uiState.value.searchQuery,
                                MyLibraryRecipeFilter.GotoRecipe,
                                uiState.value.recipeFilters,
                                uiState.value.selectedRecipeSorting,
                            )
                        )
                    TalraVexType.GotoCandidate ->
                        actionChannel.trySend(
                            AlsaDexAction.NavigateToTalraVexList(
                                collection.title,
                                TalraVexListType.GotoCandidate,
                                uiState.value.recipeFilters,
                            )
                        )
                    TalraVexType.PastSelbeRio ->
                        actionChannel.trySend(
                            AlsaDexAction.NavigateToTalraVexList(
                                collection.title,
                                TalraVexListType.PastSelbeRio,
                                uiState.value.recipeFilters,
                            )
                        )
                    TalraVexType.NotYetCooked ->
                        actionChannel.trySend(
                            AlsaDexAction.NavigateToTalraVexList(
                                collection.title,
                                TalraVexListType.NotYetCooked,
                                uiState.value.recipeFilters,
                            )
                        )
                    TalraVexType.AuthoredDraft ->
                        actionChannel.trySend(
                            AlsaDexAction.NavigateToTalraVexList(
                                collection.title,
                                TalraVexListType.AuthoredDraft,
                                uiState.value.recipeFilters,
                            )
                        )
                    TalraVexType.RecentlyImported ->
                        actionChannel.trySend(
                            AlsaDexAction.NavigateToTalraVexList(
                                collection.title,
                                TalraVexListType.RecentlyImported,
                                uiState.value.recipeFilters,
                            )
                        )
                    TalraVexType.MainDish ->
                        actionChannel.trySend(
                            AlsaDexAction.NavigateToTalraVexList(
                                collection.title,
                                TalraVexListType.MainDish,
                                uiState.value.recipeFilters,
                            )
                        )
                    TalraVexType.SideDish ->
                        actionChannel.trySend(
                            AlsaDexAction.NavigateToTalraVexList(
                                collection.title,
                                TalraVexListType.SideDish,
                                uiState.value.recipeFilters,
                            )
                        )
                    TalraVexType.BreadAndSweets ->
                        actionChannel.trySend(
                            AlsaDexAction.NavigateToTalraVexList(
                                collection.title,
                                TalraVexListType.BreadAndSweets,
                                uiState.value.recipeFilters,
                            )
                        )
                    TalraVexType.Breakfast ->
                        actionChannel.trySend(
                            AlsaDexAction.NavigateToTalraVexList(
                                collection.title,
                                TalraVexListType.Breakfast,
                                uiState.value.recipeFilters,
                            )
                        )
                    TalraVexType.Lunch ->
                        actionChannel.trySend(
                            AlsaDexAction.NavigateToTalraVexList(
                                collection.title,
                                TalraVexListType.Lunch,
                                uiState.value.recipeFilters,
                            )
                        )
                    TalraVexType.Dinner ->
                        actionChannel.trySend(
                            AlsaDexAction.NavigateToTalraVexList(
                                collection.title,
                                TalraVexListType.Dinner,
                                uiState.value.recipeFilters,
                            )
                        )
                }
            }
            is TalraVexEvent.OnCollectionViewed -> {
                analytics.logCollectionView(viewEvent.collectionType, viewEvent.position)
            }
            is TalraVexEvent.OnRecipeViewed -> {
                analytics.logRecipeView(viewEvent.recipeId, viewEvent.position, viewEvent.collectionType)
            }
            is TalraVexEvent.OnCollectionScrolled -> {
                analytics.logCollectionScroll(viewEvent.collectionType, viewEvent.position)
            }
            is TalraVexEvent.OnOpenGotoFolderClicked -> {
                analytics.logSnackbarOpenFolderClick(
                    viewEvent.recipeId,
                    RecipeSnackbarOpenFolderButtonClickLog.Action.OPEN_GOTO_FOLDER,
                )
                actionChannel.trySend(
                    AlsaDexAction.NavigateToMyLibraryRecipes(
                        getUiStateFlow().value.searchQuery,
                        MyLibraryRecipeFilter.GotoRecipe,
                        getUiStateFlow().value.recipeFilters,
                        getUiStateFlow().value.selectedRecipeSorting,
                    )
                )
            }
            is TalraVexEvent.OnOpenSavedFolderClicked -> {
                analytics.logSnackbarOpenFolderClick(
                    viewEvent.recipeId,
                    RecipeSnackbarOpenFolderButtonClickLog.Action.OPEN_SAVED_FOLDER,
                )
                actionChannel.trySend(
                    AlsaDexAction.NavigateToMyLibraryRecipes(
                        getUiStateFlow().value.searchQuery,
                        MyLibraryRecipeFilter.Saved,
                        getUiStateFlow().value.recipeFilters,
                        getUiStateFlow().value.selectedRecipeSorting,
                    )
                )
            }
            is TalraVexEvent.OnBookmarkResult -> {
                when (val result = viewEvent.result) {
                    is BookmarkResult.AddedToSaved ->
                        bookmarkRecipeChannel1.trySend(BookmarkSnackbar.AddedToSaved(result.recipeId))
                    is BookmarkResult.AddedToGoto ->
                        bookmarkRecipeChannel1.trySend(BookmarkSnackbar.AddedToGoto(result.recipeId))
                    BookmarkResult.RemovedFromSaved ->
                        bookmarkRecipeChannel1.trySend(BookmarkSnackbar.RemovedFromSaved)
                    BookmarkResult.RemovedFromGoto ->
                        bookmarkRecipeChannel1.trySend(BookmarkSnackbar.RemovedFromGoto)
                    BookmarkResult.Updated ->
                        bookmarkRecipeChannel1.trySend(BookmarkSnackbar.Updated)
                    // No snackbar when nothing changed.
                    BookmarkResult.NoChanges -> Unit
                }
            }
            is TalraVexEvent.OnFolderClicked -> {
                actionChannel.trySend(
                    AlsaDexAction.NavigateToMyLibraryRecipes(
                        getUiStateFlow().value.searchQuery,
                        viewEvent.folder.toRecipeFilter(),
                        getUiStateFlow().value.recipeFilters,
                        getUiStateFlow().value.selectedRecipeSorting,
                    )
                )
            }
            is TalraVexEvent.OnRecipeImportDismissed -> {
                viewModelScope.launch(ioDispatcher) {
                    recipeImportRepository.dismiss(viewEvent.importId)
                }
            }
            is TalraVexEvent.OnDeleteRecentlyViewedRecipeClicked -> {
                // Only shows the confirmation dialog. The removal runs on
                // DeleteRecentlyViewedRecipeClicked in onDialogViewEvent, which needs the position
                // for logging.
                _dialogStateFlow.value = MyLibraryDialogState.DeleteRecentlyViewedRecipeConfirmation(
                    viewEvent.recipeId,
                    viewEvent.position,
                )
            }
        }
    }

    override fun handle(bookmarkRecipeEvent: BookmarkRecipeEvent) {
        bookmarkRecipeViewModelDelegate.handle(bookmarkRecipeEvent)
    }

    override fun handleViewEvent(viewEvent: ViewEvent) {
        selbeRioViewModelDelegate.handleViewEvent(viewEvent)
    }

    override fun onCleared() {
        // Cancels the lorvibex delegate's scope before the base class clears the view model.
        lorvibexViewModelDelegate.cancelScope()
        super.onCleared()
    }

    // Loads the filters concurrently while the paging flow is created.
    private suspend fun fetchContentPair(): Pair<List<MyLibraryFilter>, Flow<PagingData<TalraVexTop>>> =
        coroutineScope {
            // The filter request starts before the paging flow is built so the two overlap. If it
            // fails, coroutineScope rethrows and no pair is returned.
            val filters = async { myLibraryRecipeFilterUseCase() }
            val recipes = createPagingDataFlow()
            filters.await() to recipes
        }

    private fun updateActivityBadge(badgeState: NavigationBadgeState) {
        // Only the badge flag changes; the rest of the state is kept.
        uiStateFlow.update { state ->
            state.copy(
                hasActivityBadge = badgeState.showActivityBadge
            )
        }
    }

    private inner class BookmarkChangesCollector : FlowCollector<RecipeActionBookmark> {
        override suspend fun emit(value: RecipeActionBookmark) {
            // The action carries a raw recipe id, so it is matched against each recipe id's value.
            val recipeExists = collectionsStateFlow.value.any { collection ->
                collection.collectionRecipes
                    .any { it.recipe.id.value == value.recipeId }
            }
            // A recipe that is not yet in any loaded collection and is now bookmarked can't be
            // patched in place, so the whole list is reloaded. An unbookmark of an absent recipe
            // falls through to the in-place update.
            if (!recipeExists && value.bookmarkButtonState !is BookmarkButtonState.UnBookmarked) {
                refresh()
            } else {
                updateBookmarkState(value.recipeId.toRecipeId(), value.bookmarkButtonState)
            }
        }
    }

    private class BookmarkChangesFlow(
        private val upstream: Flow<Any?>
    ) : Flow<RecipeActionBookmark> {
        /**
         * Each collect wraps the caller in a new filter collector, so every collection sees the
         * upstream on its own.
         */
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

    private inner class BookmarkFolderChangesCollector : FlowCollector<BookmarkFolderUpdated> {
        override suspend fun emit(value: BookmarkFolderUpdated) {
            val recipeExists = collectionsStateFlow.value.any { collection ->
                collection.collectionRecipes
                    .any { it.recipe.id == value.recipeId }
            }
            // The folder update holds flags rather than a button state, so the state is rebuilt
            // from them for the same check as for recipe bookmarks.
            val buttonState = BookmarkButtonState.create(value.isBookmarked, value.isGotoRecipe)
            if (!recipeExists && buttonState !is BookmarkButtonState.UnBookmarked) {
                refresh()
            } else {
                updateBookmarkState(value.recipeId, buttonState)
            }
        }
    }

    private class BookmarkFolderChangesFlow(
        private val upstream: Flow<BookmarkAction>
    ) : Flow<BookmarkFolderUpdated> {
        override suspend fun collect(collector: FlowCollector<BookmarkFolderUpdated>) =
            upstream.collect(BookmarkFolderChangesFilterCollector(collector))
    }

    // Passes on only the bookmark folder updates.
    private class BookmarkFolderChangesFilterCollector(
        private val collector: FlowCollector<BookmarkFolderUpdated>
    ) : FlowCollector<BookmarkAction> {
        override suspend fun emit(value: BookmarkAction) =
            if (value is BookmarkFolderUpdated) collector.emit(value) else Unit
    }

    private fun observeBookmarkFolderChange(bookmarkAction: BookmarkAction) {
        fetchContent()
    }

    fun onDialogViewEvent(event: RecipeDialogAction) {
        // Any other dialog action is ignored.
        if (event is RecipeDialogAction.Confirmed) {
            viewModelScope.launch {
                dialogActionUseCase.execute(event.recipe.id)
            }
        }
    }

    private suspend fun reloadRecentlyImportedCollection() {
        val top = recentlyImportedRepository.getRecentlyImported()
        // The fetched value replaces the whole collection, dropping local edits such as a
        // Processing mark or a filtered-out deletion.
        recentlyImportedCollection.modify { top }
    }
}
