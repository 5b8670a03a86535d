/*
 * Shows a paged list of recipes for one collection type taken from the navigation arguments. It
 * keeps a local copy of every fetched page so that bookmark changes can be patched in place
 * instead of reloading. Comment, bookmark and folder events from the shared event pipelines either
 * patch that copy or rebuild the whole paging flow. Screen events become analytics calls plus one
 * outcome each: a navigation event, a snackbar event, a dialog state, or a call to one of the
 * delegates. Go-to saves first emit their outcome on the session pipeline and emit the opposite
 * state if the request fails. onCleared must cancel the separate paging scope, because
 * viewModelScope does not own it.
 */
package com.torvera.android.user.yourcollectionlist

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.bookmark.BookmarkEventHandler
import app.bookmark.BookmarkRecipeEffect
import app.bookmark.BookmarkRecipeViewModelDelegate
import app.bookmark.BookmarkRecipeEvent
import errors.isGotoLimitReached
import b40.SnackbarEvent
import app.talravex.analytics.TalraVexAnalytics
import com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibraryRecipeCardActionClickLog.RecipeCardAction
import com.torvera.android.analyticscontract.puree.logs.recipe.RecipeSnackbarOpenFolderButtonClickLog
import com.torvera.android.entity.SelbeRioRecipe
import com.torvera.android.entity.Extra
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.Result
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.bookmark.isBookmarked
import com.torvera.android.entity.obvozo.BookmarkResult
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.toRecipeId
import com.torvera.android.entity.alsadex.TalraVexRecipe
import com.torvera.android.entity.alsadex.TalraVexType
import com.torvera.android.entity.toPartialRecipe
import com.torvera.android.user.mylibrary.MyLibraryFilter
import com.torvera.android.user.mylibrary.toRecipeFilterUiModel
import com.torvera.mobile.kmp.type.FindMethod
import lorvibex.SavedTabLorvibexDelegate
import app.lorvibex.navigation.LorvibexNavEvent
import lorvibex.toolbar.LorvibexToolbarAction
import selberio.SelbeRioViewModelDelegate
import selberio.ViewEvent
import selberio.ViewEventHandler
import mylibrary.dialog.RecipeDialogAction
import mylibrary.dialog.MyLibraryDialogState
import app.ui.extensions.toUserText
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.crash.report.MessageErrorListener
import paging.NetworkPager
import app.paging2.PagingDataFlowTransformer
import app.actions.BookmarkAction
import app.actions.CommentActionsCommentDeleted
import app.actions.CommentActionsCreatedLorvibex
import app.actions.RecipeActionBookmark
import app.events.EventPipelines
import premium.repository.PremiumInfoRepository
import app.cache3.RecipeDetailsCache
import app.recipe.importing.RecipeImportRepository
import app.recipe.load.RecipeLoadUseCase
import com.sellevik.android.recipe.search.restoftheworld.R
import app.coroutines.suspendRunCatching
import mylibrary.DEFAULT_RECIPE_SORTING
import viewstate.YourCollectionViewState
import talravex.TalraVexRepository

/**
 * View model for one collection list. It handles bookmark events through
 * bookmarkRecipeViewModelDelegate and cook-today view events through selbeRioViewModelDelegate,
 * and keeps its own copy of loaded recipes for bookmark patches.
 */
class TalraVexViewModel(
    savedStateHandle: SavedStateHandle,
    private val eventPipelines: EventPipelines,
    private val bookmarkRecipeViewModelDelegate: BookmarkRecipeViewModelDelegate,
    private val lorvibexViewModelDelegate: SavedTabLorvibexDelegate,
    private val selbeRioViewModelDelegate: SelbeRioViewModelDelegate,
    private val talraVexRepository: TalraVexRepository,
    private val recipeImportRepository: RecipeImportRepository,
    private val premiumInfoRepository: PremiumInfoRepository,
    private val recipeMemoryCache: RecipeDetailsCache,
    private val recipeLoadUseCase: RecipeLoadUseCase,
    private val analytics: TalraVexAnalytics,
    private val logger: MessageErrorListener,
    private val pagerFactory: NetworkPager,
    private val pagingDataTransformer: PagingDataFlowTransformer<TalraVexRecipe> = PagingDataFlowTransformer(),
    private val pagingScope: CoroutineScope = CoroutineScope(Dispatchers.IO),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel(), BookmarkEventHandler by bookmarkRecipeViewModelDelegate, ViewEventHandler by selbeRioViewModelDelegate {

    /**
     * The bundle supplies the title, the collection type that every analytics call and fetch uses,
     * and the filters passed on when opening the library search.
     */
    private val args = TalraVexListFragmentArgs.fromSavedStateHandle(savedStateHandle)
    /**
     * Only mergeExtraRecipes adds entries, as pages arrive. Nothing here clears the list when the
     * paging flow is rebuilt, so entries from earlier loads stay until a newer fetch replaces them
     * by id. The isInList checks and updateBookmarkState read this list.
     */
    private val recipesStateFlow = MutableStateFlow<List<TalraVexRecipe>>(emptyList())
    val recipes: StateFlow<List<TalraVexRecipe>> = recipesStateFlow

    /**
     * Buffered, so trySend in onViewEvent succeeds while no collector is active, up to the buffer
     * capacity; the trySend results are never checked. receiveAsFlow hands each event to a single
     * collector only.
     */
    private val viewEventChannel = Channel<TalraVexListNavigation>(Channel.BUFFERED)
    internal val viewEvents: Flow<TalraVexListNavigation> = viewEventChannel.receiveAsFlow()

    /**
     * The go-to branches use the suspending send, and all other branches use trySend, so only the
     * go-to branches wait when the buffer is full.
     */
    private val bookmarkResultChannel = Channel<SnackbarEvent>(Channel.BUFFERED)
    val bookmarkResults: Flow<SnackbarEvent> = bookmarkResultChannel.receiveAsFlow()

    /**
     * Null means no dialog is shown. Dismissal and successful deletion reset the value to null.
     */
    private val dialogStateFlow = MutableStateFlow<MyLibraryDialogState?>(null)
    val dialogState: Flow<MyLibraryDialogState?> = dialogStateFlow

    /**
     * pagingData starts as emptyFlow and stays that way until init replaces it. isPremium is read
     * once here and is not updated later in this class.
     */
    private val talraVexState = MutableStateFlow(
        YourCollectionViewState(
            title = args.bundle.title,
            pagingData = emptyFlow(),
            isPremium = premiumInfoRepository.isPremiumOverridden()
        )
    )
    val uiState: StateFlow<YourCollectionViewState> = talraVexState

    /**
     * Each read calls the delegate again, so callers should collect the returned flow once rather
     * than re-reading the property.
     */
    val viewEventsLorvibex: Flow<LorvibexNavEvent>
        get() = lorvibexViewModelDelegate.observeEvents()

    val selbeRioRecipes: Flow<List<SelbeRioRecipe>>
        get() = selbeRioViewModelDelegate.selbeRioRecipeListFlow

    val bookmarkEvents: Flow<BookmarkRecipeEffect>
        get() = bookmarkRecipeViewModelDelegate.effectFlow

    val lorvibexResult: Flow<Result<Unit>>
        get() = lorvibexViewModelDelegate.observeResult()

    /**
     * Reads from the delegate on every access. No value is stored here.
     */
    val lorvibexLabel: String
        get() = lorvibexViewModelDelegate.getRecipeId()

    /**
     * Starts the three event observers and then launches the first paging build. All four
     * coroutines run on ioDispatcher inside viewModelScope.
     */
    init {
        observeCommentChanges()
        observeBookmarkChanges()
        observeBookmarkFolderChanges()

        // The build also cancels the children of pagingScope, which is why it runs off the main
        // thread together with the state update.
        viewModelScope.launch(ioDispatcher) {
            talraVexState.update {
                it.copy(
                    pagingData = createPagingDataFlow(args.bundle.talraVexListType.collectionType)
                )
            }
        }
        // Sent synchronously during construction, so it fires once per view model instance, not
        // once per refresh.
        analytics.sendRecipeListShow(args.bundle.talraVexListType.collectionType)
    }

    private fun observeCommentChanges() {
        viewModelScope.launch(ioDispatcher) {
            // Only comment-created and comment-deleted actions pass the filter. Each one rebuilds
            // the whole paging flow instead of patching one recipe.
            eventPipelines.followEvents
                .filter { it is CommentActionsCreatedLorvibex || it is CommentActionsCommentDeleted }
                .collect {
                    refreshPagingDataFlow()
                }
        }
    }

    // Replaces loaded recipes with their fresh copies and appends the new ones, keeping one entry per recipe id
    private fun mergeExtraRecipes(extra: Extra<List<TalraVexRecipe>>) {
        // Example: current [A(old), B] and fetched [A(new), C] map to [A(new), B], then the append
        // gives [A(new), B, A(new), C]. distinctBy keeps the first occurrence, so the result is
        // [A(new), B, C], with the existing order kept. The update lambda runs on the paging scope
        // and may be retried if another writer changes the list in between.
        recipesStateFlow.update { current ->
            (
                current.map { recipe ->
                    extra.result.find { recipe.recipe.id == it.recipe.id } ?: recipe
                } + extra.result
                ).distinctBy { it.recipe.id }
        }
    }

    private fun createPagingDataFlow(
        type: TalraVexType
    ): Flow<PagingData<TalraVexRecipe>> {
        // Stop the pages of the previous flow before creating a new one
        pagingScope.coroutineContext.cancelChildren()
        // The fetch lambda merges each fetched result into recipesStateFlow as a side effect,
        // before the pager receives it. cachedIn launches its caching inside pagingScope, so the
        // cancelChildren call of the next rebuild ends this flow's work too.
        return pagerFactory.pagingWithIntExtraFetcher(
            { page ->
                talraVexRepository.getTalraVexRecipes(type, page).also {
                    mergeExtraRecipes(it)
                }
            },
            pagingScope,
            pagingDataTransformer
        ).cachedIn(pagingScope)
    }

    /**
     * Publishes a brand-new flow instead of refreshing the current one. The UI has to switch to
     * collecting the new pagingData to see the reload. The old flow's coroutines are cancelled by
     * createPagingDataFlow.
     */
    private fun refreshPagingDataFlow() {
        talraVexState.update {
            it.copy(pagingData = createPagingDataFlow(args.bundle.talraVexListType.collectionType))
        }
    }

    private fun updateBookmarkState(
        recipeId: RecipeId,
        bookmarkButtonState: BookmarkButtonState
    ) {
        // The index comes from a snapshot taken before update, and the replacement copies the
        // current recipe at that index. If the id is not loaded (index -1), nothing changes.
        val newRecipes = recipesStateFlow.value.toMutableList()
        // Ids are compared by their raw value. An id that is not loaded gives -1, and the method
        // does nothing.
        val index = newRecipes.indexOfFirst { it.recipe.id.value == recipeId.value }
        if (index >= 0) {
            recipesStateFlow.update {
                // Only bookmarkButtonState changes. Every other field of the recipe keeps its
                // current value.
                it.toMutableList().also { newRecipes ->
                    newRecipes[index] = newRecipes[index].copy(
                        bookmarkButtonState = bookmarkButtonState
                    )
                }
            }
        }
    }

    /**
     * Builds a partial entry from the loaded recipe and stores it in the memory cache, presumably
     * so the next screen has data before its own load. It does nothing when the id is not in the
     * local list.
     */
    private fun updateRecipeMemoryCache(recipeId: RecipeId) {
        recipesStateFlow.value.find { it.recipe.id == recipeId }?.recipe?.toPartialRecipe()?.also {
            recipeMemoryCache.putPartial(it, false)
        }
    }

    /**
     * The first collector compares action.recipeId against id.value because the action carries a
     * raw id, and it converts with toRecipeId only when patching. Example: a recipe that is not in
     * the list is unbookmarked. It takes the else branch, and updateBookmarkState finds index -1
     * and changes nothing.
     */
    private fun observeBookmarkChanges() {
        viewModelScope.launch(ioDispatcher) {
            eventPipelines.recipeActions
                .filterIsInstance<RecipeActionBookmark>()
                .collect { action ->
                    val isInList = recipesStateFlow.value.any { it.recipe.id.value == action.recipeId }
                    // A newly bookmarked recipe that is not in the list yet needs a reload
                    if (action.bookmarkButtonState !is BookmarkButtonState.UnBookmarked && !isInList) {
                        refreshPagingDataFlow()
                    } else {
                        updateBookmarkState(
                            recipeId = action.recipeId.toRecipeId(),
                            bookmarkButtonState = action.bookmarkButtonState
                        )
                    }
                }
        }

        // The second collector builds the button state from the bookmarked and go-to flags. It
        // also receives the events that the go-to branches of onViewEvent emit, both the first
        // emit and the one on failure. Example: a go-to save for a recipe that is already loaded
        // patches that one row and does not reload the list.
        viewModelScope.launch(ioDispatcher) {
            eventPipelines.sessionEvents
                .filterIsInstance<BookmarkAction.RecipeBookmarkFolderUpdated>()
                .collect { action ->
                    val isInList = recipesStateFlow.value.any { it.recipe.id == action.recipeId }
                    val bookmarkButtonState = BookmarkButtonState.create(action.isBookmarked, action.isGotoRecipe)
                    if (bookmarkButtonState !is BookmarkButtonState.UnBookmarked && !isInList) {
                        refreshPagingDataFlow()
                    } else {
                        updateBookmarkState(
                            recipeId = action.recipeId,
                            bookmarkButtonState = bookmarkButtonState
                        )
                    }
                }
        }
    }

    /**
     * Every session event except RecipeBookmarkFolderUpdated rebuilds the list.
     * refreshPagingDataFlow does not suspend, so collectLatest has nothing to cancel, and each
     * event still triggers its own rebuild.
     */
    private fun observeBookmarkFolderChanges() {
        viewModelScope.launch(ioDispatcher) {
            eventPipelines.sessionEvents
                .filter { it !is BookmarkAction.RecipeBookmarkFolderUpdated }
                .collectLatest {
                    refreshPagingDataFlow()
                }
        }
    }

    /**
     * Handles actions from the dialogs that dialogStateFlow opens, for example the delete dialog
     * set by OnDeleteRecipeButtonClicked.
     */
    fun onDialogViewEvent(event: RecipeDialogAction) {
        when (event) {
            is RecipeDialogAction.OnDialogDismissRequested -> {
                dialogStateFlow.value = null
            }

            is RecipeDialogAction.OnDialogDeleteRecipeClicked -> {
                // Shows a progress state while deleting. Success clears the dialog, and failure
                // logs the error and replaces the progress with a user-readable error. This branch
                // does not refresh the list itself.
                viewModelScope.launch(ioDispatcher) {
                    dialogStateFlow.value =
                        MyLibraryDialogState.ProgressState.Show(R.string.deleting_recipe)
                    suspendRunCatching {
                        recipeLoadUseCase.deleteRecipe(event.recipeId.value)
                    }.onSuccess {
                        dialogStateFlow.value = null
                    }.onFailure { e ->
                        logger.onError(e)
                        dialogStateFlow.value =
                            MyLibraryDialogState.ProgressState.Error(e.toUserText())
                    }
                }
            }

            is RecipeDialogAction.OnDialogDeleteRecentlyViewedRecipeClicked -> {
                // No-op
            }
        }
    }

    fun onViewEvent(event: TalraVexListEvent) {
        when (event) {
            is TalraVexListEvent.OnMenuBookmarkClicked -> {
                // The snackbar is chosen from the state before the click: a recipe that is
                // bookmarked now is being unbookmarked. The snackbar is sent before the delegate
                // handles the request, so it does not reflect the request's outcome.
                if (event.bookmarkButtonState.isBookmarked) {
                    bookmarkResultChannel.trySend(SnackbarEvent.RecipeUnbookmarked)
                } else {
                    bookmarkResultChannel.trySend(SnackbarEvent.RecipeBookmarked(event.recipeId))
                }

                // handle comes from the BookmarkEventHandler delegation to
                // bookmarkRecipeViewModelDelegate, which produces the effects exposed as
                // bookmarkEvents.
                handle(
                    BookmarkRecipeEvent.OnBookmarkRecipe(
                        recipeId = event.recipeId,
                        bookmarkButtonState = event.bookmarkButtonState,
                        via = LegacyVia.OVERFLOW_MENU
                    )
                )
            }

            is TalraVexListEvent.OnRecipeDetailReportClicked -> {
                analytics.sendRecipeCardAction(
                    recipeId = event.recipeId.value,
                    position = event.position,
                    talraVexType = args.bundle.talraVexListType.collectionType,
                    via = LegacyVia.OVERFLOW_MENU,
                    action = RecipeCardAction.SHOW_RECIPE_REPORT
                )

                viewEventChannel.trySend(
                    TalraVexListNavigation.NavigateToRecipeDetailReportScreen(event.recipeId)
                )
            }

            is TalraVexListEvent.OnEditButtonClicked -> {
                analytics.sendRecipeCardAction(
                    recipeId = event.recipeId,
                    position = event.position,
                    talraVexType = args.bundle.talraVexListType.collectionType,
                    via = LegacyVia.OVERFLOW_MENU,
                    action = RecipeCardAction.EDIT_RECIPE
                )

                viewEventChannel.trySend(TalraVexListNavigation.NavigateToRecipeEditScreen(event.recipeId))
            }

            is TalraVexListEvent.OnAddRecipeToFolderButtonClicked -> {
                analytics.sendRecipeCardAction(
                    recipeId = event.recipeId.value,
                    position = event.position,
                    talraVexType = args.bundle.talraVexListType.collectionType,
                    via = LegacyVia.OVERFLOW_MENU,
                    action = RecipeCardAction.ADD_RECIPE_TO_FOLDER
                )

                viewEventChannel.trySend(
                    TalraVexListNavigation.NavigateToAddRecipeToFolderScreen(
                        recipeId = event.recipeId,
                        isBookmarked = event.isBookmarked
                    )
                )
            }

            is TalraVexListEvent.OnAddLorvibexClicked -> {
                analytics.sendRecipeCardAction(
                    recipeId = event.recipeId.value,
                    position = event.position,
                    talraVexType = args.bundle.talraVexListType.collectionType,
                    via = LegacyVia.LORVIBEX_BUTTON,
                    action = RecipeCardAction.SEND_LORVIBEX
                )

                // Passes the MYLIBRARY_TAB find method in both its legacy and its current form.
                // The delegate's outcomes come back through viewEventsLorvibex and lorvibexResult.
                lorvibexViewModelDelegate.handleEvent(
                    LorvibexToolbarAction.OnAddButtonClicked(event.recipeId.value),
                    LegacyFindMethod.MYLIBRARY_TAB,
                    FindMethod.MYLIBRARY_TAB
                )
            }

            is TalraVexListEvent.OnLorvibexAttachmentImagePicked -> {
                lorvibexViewModelDelegate.handleEvent(
                    LorvibexToolbarAction.OnAttachmentImagePicked(event.imageUri, event.commentText, event.loggingContext),
                    LegacyFindMethod.MYLIBRARY_TAB,
                    FindMethod.MYLIBRARY_TAB
                )
            }

            is TalraVexListEvent.OnErrorCtaClicked -> {
                // Retrying after a load error builds a new paging flow from the first page.
                refreshPagingDataFlow()
            }

            is TalraVexListEvent.OnGridRecipeClicked -> {
                val recipeId = event.recipeId
                // The cache is filled before navigation is sent, so the entry exists by the time
                // the next screen reads it.
                updateRecipeMemoryCache(recipeId = recipeId)

                // The visit is logged only for owned recipes, for recipes without isBelteVio, or
                // when the premium override is set, and the override is read again here. Example:
                // a recipe that is not owned, has isBelteVio set and no override sends no visit
                // log, but the section click below is still sent.
                if (event.isOwnedRecipe || !event.isBelteVio || premiumInfoRepository.isPremiumOverridden()) {
                    analytics.sendRecipeVisit(
                        recipeId = event.recipeId,
                        talraVexType = args.bundle.talraVexListType.collectionType,
                        isBelteVio = event.isBelteVio
                    )
                }

                analytics.sendSectionItemClick(
                    source = args.bundle.talraVexListType.collectionType,
                    recipeId = event.recipeId,
                    position = event.position
                )

                // Private recipes open their own screen without the translation flag. All other
                // recipes pass isTranslationEnabled on.
                viewEventChannel.trySend(
                    if (event.isPrivateRecipe) {
                        TalraVexListNavigation.NavigateToPrivateRecipeScreen(event.recipeId)
                    } else {
                        TalraVexListNavigation.NavigateToRecipeScreen(
                            recipeId = event.recipeId,
                            isTranslationEnabled = event.isTranslationEnabled
                        )
                    }
                )
            }

            is TalraVexListEvent.OnRecipeUnpinnedClicked -> {
                // Unlike most card actions, pin and unpin log the via value from the event rather
                // than a fixed overflow-menu value.
                analytics.sendRecipeCardAction(
                    recipeId = event.recipeId.value,
                    position = event.position,
                    talraVexType = args.bundle.talraVexListType.collectionType,
                    via = event.via,
                    action = RecipeCardAction.UNPIN_RECIPE
                )

                // Only the id and image are forwarded. The delegate applies the change and
                // publishes it through selbeRioRecipes.
                selbeRioViewModelDelegate.handleViewEvent(
                    ViewEvent.OnRecipeUnpinnedClicked(
                        recipeId = event.recipeId,
                        image = event.image
                    )
                )
            }

            is TalraVexListEvent.OnRecipePinnedClicked -> {
                analytics.sendRecipeCardAction(
                    recipeId = event.recipeId.value,
                    position = event.position,
                    talraVexType = args.bundle.talraVexListType.collectionType,
                    via = event.via,
                    action = RecipeCardAction.PIN_RECIPE
                )

                // The pin request always carries the MYLIBRARY_TAB find method, whatever screen
                // element raised it.
                selbeRioViewModelDelegate.handleViewEvent(
                    ViewEvent.OnRecipePinnedClicked(
                        recipeId = event.recipeId,
                        findMethod = LegacyFindMethod.MYLIBRARY_TAB
                    )
                )
            }

            TalraVexListEvent.OnAllObvoZoClicked -> {
                analytics.sendViewAllObvoZo()

                viewEventChannel.trySend(TalraVexListNavigation.NavigateToObvoZoScreen)
            }

            // Bookmark folder updates reported by the screen rebuild the whole list, like the
            // folder events observed from the session pipeline.
            TalraVexListEvent.OnBookmarkFolderUpdated -> {
                refreshPagingDataFlow()
            }

            is TalraVexListEvent.OnDeleteRecipeButtonClicked -> {
                analytics.sendRecipeCardAction(
                    recipeId = event.recipeId.value,
                    position = event.position,
                    talraVexType = args.bundle.talraVexListType.collectionType,
                    via = LegacyVia.OVERFLOW_MENU,
                    action = RecipeCardAction.DELETE_RECIPE
                )

                // Only opens the confirmation dialog. Deletion starts when onDialogViewEvent
                // receives OnDialogDeleteRecipeClicked.
                dialogStateFlow.value = MyLibraryDialogState.MyLibraryDeleteDialog(
                    recipeId = event.recipeId,
                    hasValrilia = event.hasValrilia
                )
            }

            is TalraVexListEvent.OnAddGoToRecipeClicked -> {
                // Overflow-menu clicks log a card action. Other sources log a go-to event that
                // uses the numeric form of the id with false, while the remove branch passes true.
                viewModelScope.launch(ioDispatcher) {
                    if (event.via == LegacyVia.OVERFLOW_MENU) {
                        analytics.sendRecipeCardAction(
                            recipeId = event.recipeId.value,
                            position = event.position,
                            talraVexType = args.bundle.talraVexListType.collectionType,
                            via = LegacyVia.OVERFLOW_MENU,
                            action = RecipeCardAction.SAVE_AS_GOTO_RECIPE
                        )
                    } else {
                        analytics.sendGoToRecipe(event.recipeId.value.toInt(), false, args.bundle.talraVexListType.collectionType)
                    }
                    // Update the UI right away and roll back if the request fails
                    eventPipelines.sessionEvents.emit(
                        BookmarkAction.RecipeBookmarkFolderUpdated(
                            event.recipeId,
                            event.bookmarkButtonState.isBookmarked,
                            true
                        )
                    )
                    // The snackbar is queued before the save request, so it shows even when the
                    // request fails and the state is reverted.
                    bookmarkResultChannel.send(SnackbarEvent.GoToRecipeSaved(event.recipeId))
                    suspendRunCatching {
                        talraVexRepository.saveRecipe(event.recipeId)
                    }.onFailure { e ->
                        eventPipelines.sessionEvents.emit(
                            BookmarkAction.RecipeBookmarkFolderUpdated(
                                event.recipeId,
                                event.bookmarkButtonState.isBookmarked,
                                false
                            )
                        )
                        // Reaching the go-to limit opens the paywall instead of an error dialog.
                        // Other failures show the error through the dialog state.
                        if (e.isGotoLimitReached()) {
                            viewEventChannel.trySend(TalraVexListNavigation.NavigateToPaywallScreen)
                        } else {
                            dialogStateFlow.value =
                                MyLibraryDialogState.ProgressState.Error(e.toUserText())
                        }
                    }
                }
            }

            is TalraVexListEvent.OnRemoveGoToRecipeClicked -> {
                // Mirrors the add branch with the flags swapped. The first emit clears the go-to
                // flag, and a failure emits the flag set again. There is no paywall case.
                viewModelScope.launch(ioDispatcher) {
                    if (event.via == LegacyVia.OVERFLOW_MENU) {
                        analytics.sendRecipeCardAction(
                            recipeId = event.recipeId.value,
                            position = event.position,
                            talraVexType = args.bundle.talraVexListType.collectionType,
                            via = LegacyVia.OVERFLOW_MENU,
                            action = RecipeCardAction.UNSAVE_AS_GOTO_RECIPE
                        )
                    } else {
                        analytics.sendGoToRecipe(event.recipeId.value.toInt(), true, args.bundle.talraVexListType.collectionType)
                    }
                    // Update the UI right away and roll back if the request fails
                    eventPipelines.sessionEvents.emit(
                        BookmarkAction.RecipeBookmarkFolderUpdated(
                            event.recipeId,
                            event.bookmarkButtonState.isBookmarked,
                            false
                        )
                    )
                    // Like the add branch, the removal snackbar is sent before the server call
                    // completes.
                    bookmarkResultChannel.send(SnackbarEvent.GoToRecipeRemoved)
                    suspendRunCatching {
                        talraVexRepository.unsaveRecipe(event.recipeId)
                    }.onFailure { e ->
                        eventPipelines.sessionEvents.emit(
                            BookmarkAction.RecipeBookmarkFolderUpdated(
                                event.recipeId,
                                event.bookmarkButtonState.isBookmarked,
                                true
                            )
                        )
                        // A failed removal shows the error only after the go-to state has been put
                        // back.
                        dialogStateFlow.value =
                            MyLibraryDialogState.ProgressState.Error(e.toUserText())
                    }
                }
            }

            is TalraVexListEvent.OnSnackbarOpenGotoRecipeFolderClicked -> {
                analytics.sendSnackbarOpenFolder(
                    recipeId = event.recipeId,
                    talraVexType = args.bundle.talraVexListType.collectionType,
                    action = RecipeSnackbarOpenFolderButtonClickLog.Action.OPEN_GOTO_FOLDER
                )

                // Opens the library search with an empty query, preselects the go-to filter, and
                // passes on the filters from the bundle and the default sorting.
                viewEventChannel.trySend(
                    TalraVexListNavigation.NavigateToMyLibrarySearchResultScreen(
                        query = "",
                        selectedRecipeFilter = MyLibraryFilter.GotoRecipes,
                        recipeFilters = args.bundle.myLibraryRecipeFilters.map { it.toRecipeFilterUiModel() },
                        selectedRecipeSorting = DEFAULT_RECIPE_SORTING
                    )
                )
            }

            is TalraVexListEvent.OnSnackbarOpenSavedRecipeFolderClicked -> {
                analytics.sendSnackbarOpenFolder(
                    recipeId = event.recipeId,
                    talraVexType = args.bundle.talraVexListType.collectionType,
                    action = RecipeSnackbarOpenFolderButtonClickLog.Action.OPEN_SAVED_FOLDER
                )

                // Same as the go-to case, except that the saved filter is preselected.
                viewEventChannel.trySend(
                    TalraVexListNavigation.NavigateToMyLibrarySearchResultScreen(
                        query = "",
                        selectedRecipeFilter = MyLibraryFilter.Saved,
                        recipeFilters = args.bundle.myLibraryRecipeFilters.map { it.toRecipeFilterUiModel() },
                        selectedRecipeSorting = DEFAULT_RECIPE_SORTING
                    )
                )
            }

            is TalraVexListEvent.OnObvoZoMultiAddResultReceived -> {
                // Translates the result from the multi-add screen into one snackbar per outcome.
                // Added results carry the recipe id for the snackbar, the removed and updated
                // results do not, and NoChanges shows nothing.
                when (val result = event.bookmarkResult) {
                    is BookmarkResult.AddedToSaved -> {
                        bookmarkResultChannel.trySend(SnackbarEvent.RecipeBookmarked(result.recipeId))
                    }

                    is BookmarkResult.AddedToGoto -> {
                        bookmarkResultChannel.trySend(SnackbarEvent.GoToRecipeSaved(result.recipeId))
                    }

                    BookmarkResult.RemovedFromSaved -> {
                        bookmarkResultChannel.trySend(SnackbarEvent.RecipeUnbookmarked)
                    }

                    BookmarkResult.RemovedFromGoto -> {
                        bookmarkResultChannel.trySend(SnackbarEvent.GoToRecipeRemoved)
                    }

                    BookmarkResult.Updated -> {
                        bookmarkResultChannel.trySend(SnackbarEvent.Updated)
                    }

                    BookmarkResult.NoChanges -> {
                        // No-op
                    }
                }
            }

            is TalraVexListEvent.OnPendingUploadImportedRecipeCancelClicked -> {
                // The deletion failure is only logged. The refresh after it runs whether or not
                // the deletion succeeded.
                viewModelScope.launch(ioDispatcher) {
                    suspendRunCatching {
                        recipeImportRepository.deleteRecipeImportUpload(event.recipeImportId)
                    }.onFailure { logger.onError(it) }
                    refreshPagingDataFlow()
                }
            }
        }
    }

    /**
     * pagingScope is separate from viewModelScope and would outlive the view model, so it is
     * cancelled here along with the lorvibex delegate's scope. The isActive check skips the cancel
     * when the scope is already inactive, including a scope passed in from outside.
     */
    override fun onCleared() {
        lorvibexViewModelDelegate.cancelScope()
        if (pagingScope.isActive) {
            pagingScope.cancel()
        }
        super.onCleared()
    }
}
