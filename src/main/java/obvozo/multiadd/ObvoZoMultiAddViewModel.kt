/*
 * Backs a screen where one recipe is put into or taken out of bookmark folders, along with a
 * bookmark flag and a go-to flag. Edits stay local until save. The network pager supplies server
 * statuses. fetch combines them with pending folder choices, locally renamed folders, deleted
 * folder ids and the view state itself into the paging flow held in state. View events pass
 * through onViewEvent, which either performs the edit or answers folder actions with a premium
 * upsell. save sends the pending diff to the use case and reports the changes, measured from the
 * first-page baseline, through the events channel.
 */
package obvozo.multiadd

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.scrollbar.createPagingFlow
import com.torvera.android.entity.Extra
import com.torvera.android.entity.resourceText
import com.torvera.android.entity.obvozo.ObvoZoBundle
import com.torvera.android.entity.obvozo.ObvoZoMultiAddResultBundle
import com.torvera.android.entity.ids.BookmarkFolderId
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.organizestatuses.OrganizeStatus
import com.torvera.android.entity.organizestatuses.OrganizeStatusBookmarkItem
import com.torvera.android.entity.organizestatuses.OrganizeStatusFolderItem
import com.torvera.android.entity.organizestatuses.OrganizeStatusGoToItem
import app.events.EventPipelines
import app.actions.BookmarkAction
import app.obvozo.nav.ObvoZoMultiAddStrings
import app.ui.extensions.toUserText
import app.coroutines.suspendRunCatching
import app.usecase.bookmarks.UpdateOrganizeStatusesUseCase
import app.bookmarkfolder.analytics.BookmarkFolderAddRecipeAnalytics
import bookmark.BookmarkRepository
import repository.bookmarkfolder.BookmarkFolderRepository
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import paging.NetworkPager
import premium.repository.PremiumInfoRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map

/**
 * Every coroutine launched here runs on ioDispatcher, so passing another dispatcher moves all
 * repository calls and channel sends onto it.
 */
class ObvoZoMultiAddViewModel(
    private val mode: ObvoZoBundle.Mode.AddToBookmarkFolder,
    private val bookmarkRepository: BookmarkRepository,
    private val bookmarkFolderRepository: BookmarkFolderRepository,
    private val updateOrganizeStatusesUseCase: UpdateOrganizeStatusesUseCase,
    private val pagerFactory: NetworkPager,
    private val analytics: BookmarkFolderAddRecipeAnalytics,
    private val eventPipelines: EventPipelines,
    private val premiumInfoRepository: PremiumInfoRepository,
    private val featureTogglesRepository: FeatureToggleStore,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * Server values of the bookmark and go-to flags as of the last first-page load. save compares
     * the final state with them to report what changed, and both stay false until that page
     * arrives.
     */
    private var bookmarkSelected = false
    private var goToSelected = false

    /**
     * Folders edited on this screen. combineStatuses swaps these in for the pager's copies by id,
     * and fetch clears the list.
     */
    private val folderItems = MutableStateFlow<List<OrganizeStatusFolderItem>>(emptyList())
    /**
     * Ids deleted on this screen, filtered out of the paged data until the next fetch clears the
     * list.
     */
    private val deletedFolderIds = MutableStateFlow<List<BookmarkFolderId>>(emptyList())
    /**
     * Unsaved choices: true adds the recipe to a folder, false removes it. A folder absent from
     * the map shows its server value. fetch does not clear this map, so choices survive a refetch.
     */
    private val pendingSelections = MutableStateFlow<Map<BookmarkFolderId, Boolean>>(emptyMap())
    /**
     * Replaced on each fetch with a new pager cached in viewModelScope.
     */
    private var organizeStatusPager: Flow<PagingData<OrganizeStatus>> = flowOf(PagingData.empty())

    /**
     * One-off effects. receiveAsFlow hands each effect to a single collector, and send only waits
     * once the buffer is full.
     */
    private val eventChannel = Channel<ObvoZoMultiAddEffect>(Channel.BUFFERED)
    /**
     * isSelectBookmark and isSelectGoTo start null, so combineStatuses keeps the server values
     * until the first page sets them. The overlay shows until fetch installs the combined flow.
     * The two premium flags here are read once, at construction.
     */
    private val mutableState = MutableStateFlow(
        ObvoZoMultiAddViewState(
            data = mode,
            paging = createPagingFlow(),
            savedFolderCount = 0,
            isRemoveAllFoldersBeforeUpdate = false,
            isSelectBookmark = null,
            isSelectGoTo = null,
            isLoadingOverlay = true,
            isSavedInAnyFolder = false,
            isUserPremiumStatusEnabled = isPremiumInfoEnabled(),
            isPremiumServiceAvailable = isPremiumUser(),
            isRecipeListsWithoutBookmarking = isRecipeListsWithoutBookmarking()
        )
    )
    val events: Flow<ObvoZoMultiAddEffect> = eventChannel.receiveAsFlow()
    val stateFlow: StateFlow<ObvoZoMultiAddViewState> = mutableState.asStateFlow()

    private fun setAllFoldersSelected(isSelected: Boolean) {
        // With the toggle on, only the bookmark flag changes.
        mutableState.update { it.copy(isSelectBookmark = isSelected) }

        // Without the toggle, turning the bookmark off drops every pending folder choice and marks
        // all folders for removal. combineStatuses then shows each folder unchecked, and save
        // passes the flag on as sendTriggerUpdateEvent.
        if (!isRecipeListsWithoutBookmarking() && !isSelected) {
            pendingSelections.value = emptyMap<BookmarkFolderId, Boolean>()
            mutableState.update { it.copy(isRemoveAllFoldersBeforeUpdate = true) }
        }
    }

    /**
     * Example: a folder unchecked on the server gets pending true when checked. Unchecking it
     * again finds true, which equals !false, so the entry is removed and the server value shows
     * again.
     */
    private fun onFolderSelectionChanged(folderId: BookmarkFolderId, isSelected: Boolean, position: Int) {
        analytics.logFolderClick(mode.recipeId, folderId, position)
        // Toggling back to the opposite of a pending choice returns the folder to its server value.
        pendingSelections.value = if (pendingSelections.value[folderId] == !isSelected) {
            pendingSelections.value - folderId
        } else {
            pendingSelections.value + (folderId to isSelected)
        }

        // Without the toggle, checking any folder also turns the bookmark on. Unchecking a folder
        // never turns the bookmark off.
        if (!isRecipeListsWithoutBookmarking() && stateFlow.value.isSelectBookmark != true && isSelected)
            mutableState.update { it.copy(isSelectBookmark = true) }
    }

    private fun setGoToItemSelected(isSelected: Boolean) {
        mutableState.update { it.copy(isSelectGoTo = isSelected) }
    }

    private fun updateFolder(folder: OrganizeStatusFolderItem) {
        // removeIf followed by add keeps a single entry per id. The list order does not matter
        // because combineStatuses looks folders up by id.
        viewModelScope.launch(ioDispatcher) {
            val folderItems = folderItems.value.toMutableList()
            folderItems.removeIf { it.id == folder.id }
            folderItems.add(folder)
            this@ObvoZoMultiAddViewModel.folderItems.value = folderItems
            eventChannel.send(
                ObvoZoMultiAddEffect.ShowMessage(
                    ObvoZoMultiAddStrings.folderRenamed.resourceText(folder.name)
                )
            )
        }
    }

    private fun createNewFolderWithReFetch(folder: OrganizeStatusFolderItem) {
        // The pending true entry is set before fetch and survives it, so the new folder shows as
        // checked once the reloaded pages include it. fetch also drops any local renames and
        // deletions.
        pendingSelections.value = pendingSelections.value + (folder.id to true)

        fetch()

        viewModelScope.launch(ioDispatcher) {
            eventChannel.send(
                ObvoZoMultiAddEffect.ShowMessage(
                    ObvoZoMultiAddStrings.folderAdded.resourceText(folder.name)
                )
            )
        }
    }

    private fun deleteFolder(folder: OrganizeStatusFolderItem) {
        analytics.logDeleteFolderClick(mode.recipeId, folder.id, folder.recipeCount)

        viewModelScope.launch(ioDispatcher) {
            runWithLoading {
                // The steps run in order. If the repository call throws, no session event is
                // emitted, the folder stays listed, its pending choice is kept, and only the error
                // message is shown.
                suspendRunCatching {
                    bookmarkFolderRepository.deleteBookmarkFolder(folder.id)
                    eventPipelines.sessionEvents.emit(BookmarkAction.BookmarkFolderDeleted)
                    // Hiding the folder by id updates the list without a refetch. Dropping its
                    // pending entry keeps save from sending a deleted folder.
                    deletedFolderIds.update { it + folder.id }
                    pendingSelections.update { it - folder.id }
                }.fold(
                    onSuccess = {
                        eventChannel.send(
                            ObvoZoMultiAddEffect.ShowMessage(
                                ObvoZoMultiAddStrings.folderDeleted.resourceText(folder.name)
                            )
                        )
                    },
                    onFailure = {
                        eventChannel.send(ObvoZoMultiAddEffect.ShowMessage(it.toUserText()))
                    },
                )
            }
        }
    }

    /**
     * This block must stay below the property declarations. Kotlin runs initializers in source
     * order, and both fetch and the collector use mutableState and pendingSelections.
     */
    init {
        fetch()
        viewModelScope.launch(ioDispatcher) {
            // Recomputes isSavedInAnyFolder from savedFolderCount plus the net pending change.
            // collectLatest abandons a pass when a newer map arrives.
            pendingSelections.collectLatest { selections ->
                val addedCount = selections.values.count { it }
                val removedCount = selections.values.count { !it }
                // Net number of folders the recipe leaves compared to the saved count
                val fixedSavedFolderCount = removedCount - addedCount
                var isSavedInAnyFolder = false
                mutableState.update {
                    // Example: savedFolderCount 2 with two folders pending false and none pending
                    // true gives 2 - 2 = 0, so false. Adding one folder pending true gives 2 - (2
                    // - 1) = 1, so true.
                    isSavedInAnyFolder = it.savedFolderCount - fixedSavedFolderCount > 0
                    it.copy(
                        isSavedInAnyFolder = isSavedInAnyFolder
                    )
                }
            }
        }
    }

    /**
     * Builds a new pager and publishes a paging flow that recombines whenever any source changes.
     * Because stateFlow is one of the sources, bookmark, go-to and remove-all toggles re-render
     * the list at once. The overlay clears as soon as the flow is set, not when data arrives.
     */
    private fun fetch() {
        folderItems.value = emptyList()
        deletedFolderIds.value = emptyList()
        organizeStatusPager = pagerFactory.pagingWithIntExtraFetcher(
            extraPageFetcher = { page -> fetchOrganizeStatuses(mode.recipeId, page) },
            cachedInScope = viewModelScope
        )
        mutableState.update {
            it.copy(
                paging = combine(
                    organizeStatusPager,
                    pendingSelections,
                    folderItems,
                    deletedFolderIds,
                    stateFlow
                ) { organizeStatuses, selections, updatedFolders, removedFolderIds, state ->
                    combineStatuses(
                        organizeStatuses = organizeStatuses,
                        pendingSelections = selections,
                        folderItems = updatedFolders,
                        removedFolderIds = removedFolderIds,
                        state = state
                    )
                },
                isLoadingOverlay = false
            )
        }
    }

    /**
     * Applies local edits to each PagingData emission in three passes: drop deleted folders, swap
     * in renamed copies, then overlay the current selections.
     */
    private fun combineStatuses(
        organizeStatuses: PagingData<OrganizeStatus>,
        pendingSelections: Map<BookmarkFolderId, Boolean>,
        folderItems: List<OrganizeStatusFolderItem>,
        removedFolderIds: List<BookmarkFolderId>,
        state: ObvoZoMultiAddViewState
    ): PagingData<OrganizeStatus> {
        fun OrganizeStatusFolderItem.mergeSelectionWith(): OrganizeStatusFolderItem {
            val isItemSelectedInPending = pendingSelections[id]
            return if (isRecipeListsWithoutBookmarking()) {
                copy(isAdded = isItemSelectedInPending ?: isAdded)
            } else {
                // A pending choice wins. Otherwise, once the bookmark was turned off without the
                // toggle, every folder defaults to unchecked.
                val defaultValue = if (state.isRemoveAllFoldersBeforeUpdate) false else isAdded
                copy(isAdded = isItemSelectedInPending ?: defaultValue)
            }
        }

        fun OrganizeStatusBookmarkItem.mergeSelectionWith(): OrganizeStatusBookmarkItem {
            val isAllFolderSelected = state.isSelectBookmark
            // A null flag means no first page has loaded yet, so the server value shows.
            return copy(isAdded = isAllFolderSelected ?: isAdded)
        }

        fun OrganizeStatusGoToItem.mergeSelectionWith(): OrganizeStatusGoToItem {
            val isGoToItemSelected = state.isSelectGoTo
            return copy(isAdded = isGoToItemSelected ?: isAdded)
        }

        return organizeStatuses
            .filter { status ->
                !(status is OrganizeStatusFolderItem && status.id in removedFolderIds)
            }
            .map { status ->
                if (status is OrganizeStatusFolderItem) {
                    folderItems.find { it.id == status.id } ?: status
                } else {
                    status
                }
            }
            .map { status ->
                when (status) {
                    is OrganizeStatusFolderItem -> status.mergeSelectionWith()
                    is OrganizeStatusBookmarkItem -> status.mergeSelectionWith()
                    is OrganizeStatusGoToItem -> status.mergeSelectionWith()
                }
            }
    }

    private suspend fun fetchOrganizeStatuses(recipeId: RecipeId, page: Int): Extra<List<OrganizeStatus>> {
        val extra = bookmarkRepository.getOrganizeStatuses(recipeId, page)
        // Only the first page carries the bookmark and go-to rows. A missing row throws
        // IllegalArgumentException inside the pager's load.
        if (page == 1) {
            val bookmarkStatusItem = requireNotNull(
                value = extra.result.filterIsInstance<OrganizeStatusBookmarkItem>().firstOrNull(),
                lazyMessage = { "OrganizeStatusBookmarkItem must not be null in first page." }
            )
            val goToStatusItem = requireNotNull(
                value = extra.result.filterIsInstance<OrganizeStatusGoToItem>().firstOrNull(),
                lazyMessage = { "OrganizeStatusGoToItem must not be null in first page." }
            )
            // The baseline for the change flags that save reports.
            bookmarkSelected = bookmarkStatusItem.isAdded
            goToSelected = goToStatusItem.isAdded

            // Replaces the bookmark and go-to choices with server values, so a refetch discards
            // unsaved changes to those two flags. isSavedInAnyFolder set here ignores pending
            // folders until pendingSelections next changes.
            mutableState.update { state ->
                state.copy(
                    savedFolderCount = bookmarkStatusItem.recipeCount,
                    isSelectBookmark = bookmarkStatusItem.isAdded,
                    isSelectGoTo = goToStatusItem.isAdded,
                    isSavedInAnyFolder = bookmarkStatusItem.recipeCount > 0
                )
            }
        }
        return extra
    }

    private fun isPremiumUser(): Boolean = premiumInfoRepository.isPremiumFeatureEnabled()

    private fun isRecipeListsWithoutBookmarking(): Boolean =
        featureTogglesRepository.isToggleEnabled(FeatureToggle.RECIPE_LISTS_WITHOUT_BOOKMARKING)

    /**
     * Read fresh on every call. onViewEvent checks it per event, while the state's flags keep the
     * value from construction.
     */
    private fun isPremiumInfoEnabled(): Boolean = premiumInfoRepository.isPremiumOverridden()

    /**
     * These three hooks only log analytics and change no state.
     */
    fun onCreateFolderClicked() {
        analytics.logCreateFolderClick(mode.recipeId)
    }

    fun onScreenStarted() {
        analytics.logShow(mode.recipeId)
    }

    fun onDoneClicked() {
        analytics.logCloseClick(mode.recipeId)
    }

    fun onViewEvent(viewEvent: ObvoZoMultiAddEvent) {
        // When the override is off, folder-changing actions are answered with an upsell instead of
        // being performed.
        if (!isPremiumInfoEnabled()) onBookmarkFolderDisabledViewEvent(viewEvent) else onBookmarkFolderEnabledViewEvent(viewEvent)
    }

    /**
     * Create, edit, delete, confirm-delete, per-folder selection and go-to limit only log (where a
     * log call is present) and send the upsell. Bookmark, go-to, renamed or new folder and save
     * act as in the enabled path.
     */
    private fun onBookmarkFolderDisabledViewEvent(viewEvent: ObvoZoMultiAddEvent) {
        when (viewEvent) {
            ObvoZoMultiAddEvent.OnCreateFolderButtonClicked -> {
                analytics.logCreateFolderClick(mode.recipeId)
                viewModelScope.launch(ioDispatcher) {
                    eventChannel.send(ObvoZoMultiAddEffect.ShowPremiumUpsell)
                }
            }

            is ObvoZoMultiAddEvent.OnDeleteFolderButtonClicked -> {
                analytics.logRemoveRecipeClick(mode.recipeId, viewEvent.folder.id)
                viewModelScope.launch(ioDispatcher) {
                    eventChannel.send(ObvoZoMultiAddEffect.ShowPremiumUpsell)
                }
            }

            is ObvoZoMultiAddEvent.OnConfirmDeleteFolderButtonClicked,
            is ObvoZoMultiAddEvent.OnGotoRecipeLimitReached -> {
                viewModelScope.launch(ioDispatcher) {
                    eventChannel.send(ObvoZoMultiAddEffect.ShowPremiumUpsell)
                }
            }

            is ObvoZoMultiAddEvent.OnUpdateFolderButtonClicked -> {
                analytics.logEditFolderClick(mode.recipeId, viewEvent.bookmarkFolder.id)
                viewModelScope.launch(ioDispatcher) {
                    eventChannel.send(ObvoZoMultiAddEffect.ShowPremiumUpsell)
                }
            }

            is ObvoZoMultiAddEvent.OnBookmarkFolderSelectionChanged -> {
                // The click is logged, but pendingSelections is untouched, so the folder keeps its
                // shown value.
                analytics.logFolderClick(mode.recipeId, viewEvent.folderId, viewEvent.position)
                viewModelScope.launch(ioDispatcher) {
                    eventChannel.send(ObvoZoMultiAddEffect.ShowPremiumUpsell)
                }
            }

            is ObvoZoMultiAddEvent.OnBookmarkSelectionChanged -> setAllFoldersSelected(viewEvent.isSelected)
            is ObvoZoMultiAddEvent.OnGotoRecipeSelectionChanged -> setGoToItemSelected(viewEvent.isSelected)
            is ObvoZoMultiAddEvent.OnFolderUpdated -> updateFolder(viewEvent.updatedFolder)
            is ObvoZoMultiAddEvent.OnNewFolderCreated -> createNewFolderWithReFetch(viewEvent.newFolder)
            ObvoZoMultiAddEvent.OnSaveButtonClicked -> save()
        }
    }

    /**
     * Dialogs and navigation go out as effects. Actual changes happen only in the private helpers,
     * and nothing reaches the server before save, except deletion.
     */
    private fun onBookmarkFolderEnabledViewEvent(viewEvent: ObvoZoMultiAddEvent) {
        when (viewEvent) {
            is ObvoZoMultiAddEvent.OnNewFolderCreated -> createNewFolderWithReFetch(viewEvent.newFolder)
            is ObvoZoMultiAddEvent.OnBookmarkSelectionChanged -> setAllFoldersSelected(viewEvent.isSelected)
            is ObvoZoMultiAddEvent.OnConfirmDeleteFolderButtonClicked -> deleteFolder(viewEvent.folder)
            ObvoZoMultiAddEvent.OnCreateFolderButtonClicked -> {
                analytics.logCreateFolderClick(mode.recipeId)
                viewModelScope.launch(ioDispatcher) {
                    eventChannel.send(ObvoZoMultiAddEffect.NavigateToCreateFolder)
                }
            }
            is ObvoZoMultiAddEvent.OnDeleteFolderButtonClicked -> {
                analytics.logRemoveRecipeClick(mode.recipeId, viewEvent.folder.id)
                viewModelScope.launch(ioDispatcher) {
                    eventChannel.send(ObvoZoMultiAddEffect.ShowDeleteConfirmation(viewEvent.folder))
                }
            }
            is ObvoZoMultiAddEvent.OnFolderUpdated -> updateFolder(viewEvent.updatedFolder)
            is ObvoZoMultiAddEvent.OnGotoRecipeLimitReached -> {
                // Shows the limit message only and leaves the go-to selection unchanged.
                viewModelScope.launch(ioDispatcher) {
                    eventChannel.send(ObvoZoMultiAddEffect.ShowGoToLimitReached(viewEvent.limit))
                }
            }
            is ObvoZoMultiAddEvent.OnGotoRecipeSelectionChanged -> setGoToItemSelected(viewEvent.isSelected)
            is ObvoZoMultiAddEvent.OnUpdateFolderButtonClicked -> {
                analytics.logEditFolderClick(mode.recipeId, viewEvent.bookmarkFolder.id)
                viewModelScope.launch(ioDispatcher) {
                    eventChannel.send(ObvoZoMultiAddEffect.ShowUpdateFolder(viewEvent.bookmarkFolder))
                }
            }
            is ObvoZoMultiAddEvent.OnBookmarkFolderSelectionChanged -> {
                onFolderSelectionChanged(viewEvent.folderId, viewEvent.isSelected, viewEvent.position)
            }
            ObvoZoMultiAddEvent.OnSaveButtonClicked -> save()
        }
    }

    /**
     * There is no try/finally, so the overlay clears only if block returns. Both callers catch
     * failures with suspendRunCatching, so a failed repository call still reaches the second
     * update.
     */
    private suspend fun runWithLoading(block: suspend () -> Unit) {
        mutableState.update { it.copy(isLoadingOverlay = true) }
        block()
        mutableState.update { it.copy(isLoadingOverlay = false) }
    }

    private fun save() {
        viewModelScope.launch(ioDispatcher) {
            runWithLoading {
                suspendRunCatching {
                    // Only folders with a pending choice are sent. Untouched folders keep their
                    // server membership.
                    val selectedIds = pendingSelections.value.filter { it.value }.keys.toList()
                    val unselectedIds = pendingSelections.value.filter { !it.value }.keys.toList()
                    val state = stateFlow.value

                    updateOrganizeStatusesUseCase.updateOrganizeStatuses(
                        recipeId = mode.recipeId,
                        isBookmarked = state.isSelectBookmark ?: false,
                        isGotoRecipe = state.isSelectGoTo ?: false,
                        addedFolderIds = selectedIds,
                        removedFolderIds = unselectedIds,
                        sendTriggerUpdateEvent = state.isRemoveAllFoldersBeforeUpdate
                    )
                }.fold(
                    onSuccess = {
                        val isSelectBookmark = stateFlow.value.isSelectBookmark
                        val isSelectGoTo = stateFlow.value.isSelectGoTo
                        eventChannel.send(
                            ObvoZoMultiAddEffect.SetResult(
                                (ObvoZoMultiAddResultBundle.create(
                                    mode.recipeId,
                                    isSelectBookmark == true && !bookmarkSelected,
                                    isSelectGoTo == true && !goToSelected,
                                    isSelectBookmark == false && bookmarkSelected,
                                    isSelectGoTo == false && goToSelected
                                ))
                            )
                        )
                    },
                    onFailure = {
                        eventChannel.send(ObvoZoMultiAddEffect.ShowMessage(it.toUserText()))
                    }
                )
            }
        }
    }
}
