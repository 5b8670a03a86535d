/*
 * Drives a screen for adding one recipe to bookmark folders. It pages the folders, each with its
 * status for this recipe, from the repository and lays local edits over every page. The add,
 * remove, rename, delete and create actions run on the IO dispatcher and call the repository or
 * the bookmark use case. They record the result in the checked, renamed or excluded flows and
 * report outcomes as one-shot events on a channel. The paging flow in uiState combines the pager
 * with those three flows, so a local edit re-emits the loaded pages without a new request.
 */
package app.obvozo.add

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map
import app.actions.BookmarkAction
import app.bookmark.BookmarkRecipeUseCase
import app.bookmarkfolder.analytics.BookmarkFolderAddRecipeAnalytics
import app.obvozo.nav.ObvoZoMultiAddStrings
import app.coroutines.suspendRunCatching
import app.events.EventPipelines
import app.scrollbar.createPagingFlow
import app.ui.extensions.toUserText
import com.torvera.android.entity.Extra
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.obvozo.BookmarkFolder
import com.torvera.android.entity.obvozo.ObvoZoBundle
import com.torvera.android.entity.ids.BookmarkFolderId
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.resourceText
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import paging.NetworkPager
import repository.bookmarkfolder.BookmarkFolderRepository

class ObvoZoAddViewModel(
    private val mode: ObvoZoBundle.Mode.AddToBookmarkFolder,
    private val bookmarkFolderRepository: BookmarkFolderRepository,
    private val bookmarkRecipeUseCase: BookmarkRecipeUseCase,
    private val pagerFactory: NetworkPager,
    private val analytics: BookmarkFolderAddRecipeAnalytics,
    private val eventPipelines: EventPipelines,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {
    /**
     * Starts as whether the recipe is already bookmarked. While it is false, adding to a folder
     * first bookmarks the recipe. The first successful folder add sets it to true, so later adds
     * skip that step.
     */
    private var hasChanges = mode.isBookmarked
    /**
     * Holds renamed folder copies that replace paged items with the same id.
     */
    private val folders = MutableStateFlow<List<BookmarkFolder>>(emptyList())
    /**
     * Per-folder override of whether the recipe is in that folder. A missing key means the paged
     * value is shown unchanged.
     */
    private val checkedFolders = MutableStateFlow<Map<BookmarkFolderId, Boolean>>(emptyMap())
    /**
     * Holds ids of folders deleted here, which are filtered out of the pages instead of being
     * refetched.
     */
    private val excludedFolderIds = MutableStateFlow<List<BookmarkFolderId>>(emptyList())
    private var foldersPagingData: Flow<PagingData<BookmarkFolder>> = flowOf(PagingData.empty())
    /**
     * The buffer lets sends from the action coroutines return without waiting for a collector.
     * receiveAsFlow delivers each event to only one collector.
     */
    private val eventChannel = Channel<AddFolderUiState>(Channel.BUFFERED)

    /**
     * The overlay stays on until fetchFolders, called from init, installs the combined paging
     * flow.
     */
    private val uiState = MutableStateFlow(
        ObvoZoAddViewState(
            data = mode,
            paging = createPagingFlow(),
            isLoadingOverlay = true
        )
    )
    val events = eventChannel.receiveAsFlow()
    val uiStateFlow = uiState.asStateFlow()

    /**
     * Runs after the property initializers above, so the flows that fetchFolders resets already
     * exist.
     */
    init {
        fetchFolders()
    }

    /**
     * Loads one page of folders, each with its inclusion status for mode.recipeId.
     */
    private suspend fun fetchFoldersPage(page: Int): Extra<List<BookmarkFolder>> {
        return bookmarkFolderRepository.getObvoZoAndRecipeStatus(mode.recipeId, page)
    }

    /**
     * Clears every local override before building a new pager, so stale edits are not applied to
     * the fresh pages.
     */
    private fun fetchFolders() {
        folders.value = emptyList()
        checkedFolders.value = emptyMap()
        excludedFolderIds.value = emptyList()
        foldersPagingData = pagerFactory.pagingWithIntExtraFetcher(::fetchFoldersPage, viewModelScope)

        uiState.update {
            it.copy(
                paging = combine(
                    foldersPagingData,
                    checkedFolders,
                    folders,
                    excludedFolderIds
                ) { foldersPager, checkedFolders, folders, excludedFolderIds ->
                    foldersPager
                        .filter { folder -> !excludedFolderIds.contains(folder.id) }
                        .map { folder ->
                            folders.find { it.id == folder.id } ?: folder
                        }.map { folder ->
                            val checked = checkedFolders[folder.id]

                            // A folder with no override keeps the count and flag from the server.
                            if (checked == null) {
                                folder
                            } else {
                                // Counts are adjusted from the paged value, so repeated toggles do
                                // not pile up. For example, with recipeCount 5: included and
                                // unchecked gives 4, not included and checked gives 6, and a
                                // matching state keeps 5.
                                val recipeCount = if (folder.isRecipeIncluded && !checked) {
                                    folder.recipeCount - 1
                                } else if (!folder.isRecipeIncluded && checked) {
                                    folder.recipeCount + 1
                                } else {
                                    folder.recipeCount
                                }
                                folder.copy(
                                    recipeCount = recipeCount,
                                    isRecipeIncluded = checked
                                )
                            }
                        }
                },
                isLoadingOverlay = false
            )
        }
    }

    fun addRecipeToFolder(folder: BookmarkFolder) {
        analytics.logAddRecipeClick(mode.recipeId, folder.id)
        viewModelScope.launch(ioDispatcher) {
            // An exception from the repository or the use case becomes a ShowMessage event instead
            // of ending the coroutine.
            suspendRunCatching {
                if (hasChanges) {
                    addRecipeToBookmarkFolder(mode.recipeId, folder)
                } else {
                    // Requests a bookmark from the UnBookmarked state. AuthRequired and Error only
                    // send an event, and the folder is left unchanged. Any other result goes on to
                    // add the recipe to the folder.
                    when (val bookmarkResult = bookmarkRecipeUseCase
                        .bookmarkRecipe(mode.recipeId, BookmarkButtonState.UnBookmarked)
                    ) {
                        BookmarkRecipeUseCase.BookmarkRecipeResult.AuthRequired -> {
                            eventChannel.send(AddFolderUiState.AuthRequired)
                        }

                        is BookmarkRecipeUseCase.BookmarkRecipeResult.Error -> {
                            eventChannel.send(
                                AddFolderUiState.ShowMessage(
                                    bookmarkResult.errorMessage.resourceText()
                                )
                            )
                        }

                        else -> {
                            addRecipeToBookmarkFolder(mode.recipeId, folder)
                        }
                    }
                }
            }.onFailure { throwable ->
                eventChannel.send(AddFolderUiState.ShowMessage(throwable.toUserText()))
            }
        }
    }

    fun removeRecipeFromFolder(folder: BookmarkFolder) {
        analytics.logRemoveRecipeClick(mode.recipeId, folder.id)
        viewModelScope.launch(ioDispatcher) {
            suspendRunCatching {
                // The override is written only after this call returns, so a failed removal leaves
                // the displayed state as it was.
                bookmarkFolderRepository.removeRecipeFromBookmarkFolder(mode.recipeId, folder.id)
                checkedFolders.value = checkedFolders.value + (folder.id to false)
                eventChannel.send(AddFolderUiState.ShowMessage(ObvoZoMultiAddStrings.recipeRemovedFromFolder.resourceText(folder.name)))
            }.onFailure { throwable ->
                eventChannel.send(AddFolderUiState.ShowMessage(throwable.toUserText()))
            }
        }
    }

    fun renameFolder(folder: BookmarkFolder) {
        analytics.logEditFolderClick(mode.recipeId, folder.id)
        viewModelScope.launch(ioDispatcher) {
            // This changes only local state and makes no repository call. The list is used only
            // for lookup by id, so the order of items does not matter.
            folders.value = folders.value.filterNot { it.id == folder.id } + folder
            eventChannel.send(AddFolderUiState.ShowMessage(ObvoZoMultiAddStrings.folderRenamed.resourceText(folder.name)))
        }
    }

    fun deleteFolder(folder: BookmarkFolder) {
        analytics.logDeleteFolderClick(
            mode.recipeId,
            folder.id,
            folder.recipeCount
        )
        viewModelScope.launch(ioDispatcher) {
            suspendRunCatching {
                // The folder is hidden and the session event is emitted only after the deletion
                // succeeds.
                bookmarkFolderRepository.deleteBookmarkFolder(folder.id)
                excludedFolderIds.update { it + folder.id }
                eventPipelines.sessionEvents.emit(BookmarkAction.BookmarkFolderDeleted)
                eventChannel.send(AddFolderUiState.ShowMessage(ObvoZoMultiAddStrings.folderDeleted.resourceText(folder.name)))
            }.onFailure { throwable ->
                eventChannel.send(AddFolderUiState.ShowMessage(throwable.toUserText()))
            }
        }
    }

    fun createNewFolderWithReFetch(folder: BookmarkFolder) {
        analytics.logCreateFolderClick(mode.recipeId)
        viewModelScope.launch(ioDispatcher) {
            suspendRunCatching {
                // Shows the overlay during the bookmark, add and refetch steps.
                uiState.value = uiState.value.copy(isLoadingOverlay = true)
                // The result of this call is not examined here. The add below runs whatever the
                // result is.
                bookmarkRecipeUseCase
                    .bookmarkRecipe(mode.recipeId, BookmarkButtonState.UnBookmarked)
                bookmarkFolderRepository.addRecipeToBookmarkFolder(mode.recipeId, folder.id)
                // Rebuilds the pager and clears the local overrides, so the new folder and its
                // counts come from the server.
                fetchFolders()
            }.onSuccess {
                eventChannel.send(
                    AddFolderUiState.ShowMessage(
                        ObvoZoMultiAddStrings.folderAdded.resourceText(folder.name)
                    )
                )
            }.onFailure { throwable ->
                eventChannel.send(AddFolderUiState.ShowMessage(throwable.toUserText()))
            }
            // Sits outside suspendRunCatching, so the overlay is cleared after both success and
            // failure.
            uiState.value = uiState.value.copy(isLoadingOverlay = false)
        }
    }

    /**
     * Runs the repository call first. The override, hasChanges and the message follow only if that
     * call succeeds.
     */
    private suspend fun addRecipeToBookmarkFolder(recipeId: RecipeId, folder: BookmarkFolder) {
        bookmarkFolderRepository.addRecipeToBookmarkFolder(recipeId, folder.id)
        checkedFolders.value = checkedFolders.value + (folder.id to true)
        hasChanges = true
        eventChannel.send(AddFolderUiState.ShowMessage(ObvoZoMultiAddStrings.folderAdded.resourceText(folder.name)))
    }

    /**
     * Only logs analytics and changes no state.
     */
    fun onAddFolderClicked() {
        analytics.logCloseClick(mode.recipeId)
    }

    /**
     * Only logs analytics when the create-folder screen appears.
     */
    fun onCreateFolderScreenShown() {
        analytics.logShow(mode.recipeId)
    }
}
