/*
 * Drives a screen listing paged library filters, including bookmark folders, and routes user
 * actions either to folder operations or to a paywall. fetch builds a paging flow from the network
 * pager and combines it with two local state flows: removed folder ids hide deleted folders, and
 * locally updated folders replace their paged copies. Screen state is exposed as a StateFlow,
 * while one-shot navigation events go through a buffered channel read as a flow. handleViewEvent
 * re-reads the premium override on every event to choose between the enabled and disabled
 * handlers.
 */
package obvozo.select

import obvozo.select.analytics.BookmarkFolderAnalytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map
import app.actions.BookmarkAction
import app.obvozo.nav.ObvoZoMultiAddStrings
import app.coroutines.suspendRunCatching
import app.events.EventPipelines
import app.scrollbar.createPagingFlow
import app.ui.extensions.toUserText
import com.torvera.android.entity.Text
import com.torvera.android.entity.ids.BookmarkFolderId
import com.torvera.android.entity.libraryfilters.LibraryFilter
import com.torvera.android.entity.libraryfilters.LibraryFilterFolderItem
import com.torvera.android.entity.resourceText
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import paging.NetworkPager
import premium.repository.PremiumInfoRepository
import repository.bookmarkfolder.BookmarkFolderRepository

class ObvoZoSelectViewModel(
    private val bookmarkFolderRepository: BookmarkFolderRepository,
    private val pagerFactory: NetworkPager,
    private val analytics: BookmarkFolderAnalytics,
    private val eventPipelines: EventPipelines,
    private val premiumInfoRepository: PremiumInfoRepository,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    /**
     * Folders updated locally, in arrival order. The same id may appear several times, and the
     * combine in fetch takes the last match, so the newest update wins. The list is never cleared,
     * so updates still apply after a later fetch.
     */
    private val selectedFolders = MutableStateFlow<List<LibraryFilterFolderItem>>(emptyList())
    /**
     * Ids of folders deleted through deleteFolder. They are filtered out of every page, including
     * pages from later fetches, because the list is never cleared.
     */
    private val removedFolderIds = MutableStateFlow<List<BookmarkFolderId>>(emptyList())
    /**
     * Holds the paging flow from the latest fetch. It is a single empty page until init calls
     * fetch.
     */
    private var fetchJob: Flow<PagingData<LibraryFilter>> = flowOf(PagingData.empty())

    /**
     * Property initializers run before init, so this first state exists briefly and is then
     * replaced wholesale by fetch.
     */
    private val mutableUiState = MutableStateFlow(ObvoZoSelectViewState(
        paging = createPagingFlow(),
        isPremiumServiceAvailable = isPremium(),
        isUserPremiumStatusEnabled = isFolderFeatureEnabled(),
    ))
    val uiState: StateFlow<ObvoZoSelectViewState> = mutableUiState.asStateFlow()

    /**
     * With BUFFERED, send suspends only when the buffer is full. receiveAsFlow hands each event to
     * a single collector, and consumed events are not replayed.
     */
    private val eventChannel = Channel<ObvoZoSelectNavigationEvent>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()

    init {
        // Runs after the property initializers above, so mutableUiState and the filter flows
        // already exist when fetch writes state.
        fetch()
    }

    private fun fetch() {
        // Each call builds a fresh paging flow and replaces the previous one. Events signalling a
        // newly created folder call fetch again to reload the list.
        fetchJob = pagerFactory.pagingWithIntExtraFetcher(
            extraPageFetcher = { page ->
                bookmarkFolderRepository.getLibraryFilters(page)
            },
            cachedInScope = viewModelScope
        )

        // Builds a new state instead of copying the old one, so any field not passed here, such as
        // messageText, takes its constructor default. The premium flags are also re-read.
        mutableUiState.value = ObvoZoSelectViewState(
            // Hide deleted folders and show the latest local version of updated ones
            paging = combine(
                fetchJob,
                selectedFolders,
                removedFolderIds
            ) { items: PagingData<LibraryFilter>, addedFolders: List<LibraryFilterFolderItem>, removedIds: List<BookmarkFolderId> ->
                items.filter {
                    // Only folder items can be hidden. Other filter kinds always pass.
                    if (it is LibraryFilterFolderItem) {
                        !removedIds.contains(it.id)
                    } else {
                        true
                    }
                }
                    .map { item: LibraryFilter ->
                        if (item is LibraryFilterFolderItem) {
                            // Example: if selectedFolders holds folder 7 named "a" and later
                            // folder 7 named "b", the "b" copy is shown. A folder with no local
                            // update falls back to the paged item.
                            addedFolders.findLast {
                                it.id == item.id
                            } ?: item
                        } else {
                            item
                        }
                    }
            },
            isPremiumServiceAvailable = isPremium(),
            isUserPremiumStatusEnabled = isFolderFeatureEnabled(),
        )
    }

    private fun isPremium(): Boolean {
        return premiumInfoRepository.isPremiumFeatureEnabled()
    }

    private fun isFolderFeatureEnabled(): Boolean {
        return premiumInfoRepository.isPremiumOverridden()
    }

    fun dismissDialog() {
        mutableUiState.value = mutableUiState.value.copy(
            messageText = null
        )
    }

    fun deleteFolder(folder: LibraryFilterFolderItem) {
        // Tracked before the delete, so it fires whether or not the delete succeeds.
        analytics.trackDeleteFolder(folder.id, folder.recipeCount)

        viewModelScope.launch(ioDispatcher) {
            // If the repository delete throws, the id is not hidden, no session event is emitted,
            // and the error text is shown instead.
            suspendRunCatching {
                bookmarkFolderRepository.deleteBookmarkFolder(folder.id)
                // Added only after the repository call returns, so the folder disappears from the
                // list only after the server-side delete.
                removedFolderIds.update { it + folder.id }

                eventPipelines.sessionEvents.emit(BookmarkAction.BookmarkFolderDeleted)

                // update performs a compare-and-set retry, which keeps this write from losing
                // concurrent changes made on other threads.
                mutableUiState.update { state ->
                    state.copy(
                        messageText = ObvoZoMultiAddStrings.folderDeleted.resourceText(folder.name),
                    )
                }
            }.onFailure { error ->
                mutableUiState.update { state ->
                    state.copy(
                        messageText = error.toUserText()
                    )
                }
            }
        }
    }

    fun onBackClicked() {
        analytics.trackBackButtonClicked()
    }

    fun handleViewEvent(viewEvent: ObvoZoSelectViewEvent) {
        // Checked on every event, so a change in the override applies without recreating the
        // ViewModel.
        if (isFolderFeatureEnabled()) {
            onEnabledViewEvent(viewEvent)
        } else {
            onDisabledViewEvent(viewEvent)
        }
    }

    private fun onEnabledViewEvent(viewEvent: ObvoZoSelectViewEvent) {
        when (viewEvent) {
            ObvoZoSelectViewEvent.OnCreateFolderButtonClicked -> {
                // In the enabled path, the analytics call runs inside the coroutine on
                // ioDispatcher. The disabled path tracks before launching.
                viewModelScope.launch(ioDispatcher) {
                    analytics.trackCreateFolderButtonClicked()
                    eventChannel.send(ObvoZoSelectNavigationEvent.NavigateToCreateBookmarkFolder)
                }
            }

            is ObvoZoSelectViewEvent.OnNewFolderCreated -> fetch()

            is ObvoZoSelectViewEvent.OnDeleteFolderButtonClicked -> {
                // This only asks the screen to show a confirmation dialog. The actual removal
                // happens through deleteFolder.
                analytics.trackDeleteFolder(viewEvent.folder.id, viewEvent.folder.recipeCount)

                viewModelScope.launch(ioDispatcher) {
                    eventChannel.send(ObvoZoSelectNavigationEvent.ShowDeleteDialog(viewEvent.folder))
                }
            }

            is ObvoZoSelectViewEvent.OnFolderUpdated -> addFolder(viewEvent.updatedFolder)

            is ObvoZoSelectViewEvent.OnUpdateFolderButtonClicked -> {
                viewModelScope.launch(ioDispatcher) {
                    eventChannel.send(
                        ObvoZoSelectNavigationEvent.NavigateToUpdateBookmarkFolder(viewEvent.folder)
                    )
                }
            }

            ObvoZoSelectViewEvent.OnBookmarkClicked -> analytics.trackBookmarkClicked()

            ObvoZoSelectViewEvent.OnGoToClicked -> analytics.trackGoToClicked()
        }
    }

    private fun onDisabledViewEvent(viewEvent: ObvoZoSelectViewEvent) {
        when (viewEvent) {
            is ObvoZoSelectViewEvent.OnDeleteFolderButtonClicked -> {
                analytics.trackDeleteFolder(viewEvent.folder.id, viewEvent.folder.recipeCount)

                viewModelScope.launch(ioDispatcher) {
                    // In the disabled path, delete, create and update clicks all lead to the
                    // paywall. Results such as a newly created or updated folder are still applied
                    // locally.
                    eventChannel.send(ObvoZoSelectNavigationEvent.NavigateToPaywall)
                }
            }

            is ObvoZoSelectViewEvent.OnCreateFolderButtonClicked -> {
                analytics.trackCreateFolderButtonClicked()

                viewModelScope.launch(ioDispatcher) {
                    eventChannel.send(ObvoZoSelectNavigationEvent.NavigateToPaywall)
                }
            }

            is ObvoZoSelectViewEvent.OnUpdateFolderButtonClicked -> {
                analytics.trackFolderUpdated(viewEvent.folder.id)

                viewModelScope.launch(ioDispatcher) {
                    eventChannel.send(ObvoZoSelectNavigationEvent.NavigateToPaywall)
                }
            }

            is ObvoZoSelectViewEvent.OnNewFolderCreated -> fetch()

            is ObvoZoSelectViewEvent.OnFolderUpdated -> addFolder(viewEvent.updatedFolder)

            ObvoZoSelectViewEvent.OnBookmarkClicked -> {
                analytics.trackBookmarkClicked()
            }

            ObvoZoSelectViewEvent.OnGoToClicked -> {
                analytics.trackGoToClicked()
            }
        }
    }

    /**
     * Reached both directly and through OnFolderUpdated. It appends instead of replacing, so the
     * list grows with every update and the paging combine keeps the last entry.
     */
    fun addFolder(folder: LibraryFilterFolderItem) {
        analytics.trackFolderUpdated(folder.id)

        // Reads and then assigns a new list. Unlike update, this is not atomic against concurrent
        // writers.
        selectedFolders.value += folder

        // Shows a confirmation message that dismissDialog clears.
        mutableUiState.value = mutableUiState.value.copy(
            messageText = Text.resource(ObvoZoMultiAddStrings.folderUpdated, folder.name),
        )
    }

    /**
     * Records analytics only and changes no state.
     */
    fun onFolderClicked(folderId: BookmarkFolderId) {
        analytics.trackFolderClicked(folderId)
    }

    /**
     * Tracks a different analytics call from the OnCreateFolderButtonClicked event, and it sends
     * no navigation event.
     */
    fun onCreateFolderClicked() {
        analytics.trackCreateFolderClicked()
    }
}
