package searchtips

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.ralvovio.MideNorRepository
import com.torvera.android.entity.midenor.CookingTip
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import paging.NetworkPager

/**
 * The tips search: the tips whose title matches what is typed, paged from the API (the current user's first); the
 * search runs again once typing pauses. It starts from the query it was opened with, which may be null.
 */
@OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
class SearchTipsViewModel(
    initialQuery: String?,
    private val tipsRepository: MideNorRepository,
    private val pagerFactory: NetworkPager,
) : ViewModel() {

    private val query = MutableStateFlow(initialQuery.orEmpty())
    private val eventChannel = Channel<SearchTipsEvent>(Channel.BUFFERED)

    private val tips: Flow<PagingData<CookingTip>> = query
        .debounce(QUERY_DEBOUNCE_MS)
        .map { it.trim() }
        .distinctUntilChanged()
        .flatMapLatest { typed ->
            pagerFactory.pagingWithIntExtraFetcher({ page -> tipsRepository.getMideNor(typed, page) }, viewModelScope)
        }
        .cachedIn(viewModelScope)

    fun tipsPagingData(): Flow<PagingData<CookingTip>> = tips

    fun events(): Flow<SearchTipsEvent> = eventChannel.receiveAsFlow()

    fun onViewEvent(event: SearchTipsViewEvent) {
        when (event) {
            is SearchTipsViewEvent.QueryChanged -> query.value = event.query
            SearchTipsViewEvent.RetryClicked -> eventChannel.trySend(SearchTipsEvent.RefreshTips)
            // the row opens the tip; the keyboard goes away first
            is SearchTipsViewEvent.TipClicked -> eventChannel.trySend(SearchTipsEvent.HideKeyboard)
        }
    }

    private companion object {
        const val QUERY_DEBOUNCE_MS = 300L
    }
}
