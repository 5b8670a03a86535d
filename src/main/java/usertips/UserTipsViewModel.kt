package usertips

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import app.ralvovio.MideNorRepository
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.midenor.CookingTip
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import search.TipsSearchActionListener
import search.TipsSearchState
import search.TipsViewEffect

/** What a cook's tips list asks of its view model: load again (the empty list's button). */
sealed class UserTipsAction {
    object Retry : UserTipsAction()
}

/** What a cook's tips list is told: go back, open a profile, show the empty state for a query (and load again). */
sealed class UserTipsEvent {
    object Back : UserTipsEvent()
    data class ShowProfile(val id: UserId) : UserTipsEvent()
    data class ShowEmpty(val query: String, val showCallToAction: Boolean) : UserTipsEvent()
}

/**
 * A cook's tips on his profile (UserTipsFragment, the cook [userId]), searched by title. The API lists all tips (the
 * signed-in user's first), so each load reads pages until it has some of the cook's, or none are left. A new query
 * (or a retry, which clears it) sets the empty state's text first and has the list load again.
 */
class UserTipsViewModel(
    private val userId: UserId,
    private val mideNorRepository: MideNorRepository,
) : ViewModel(), TipsSearchActionListener {
    private val searchStateFlow = MutableStateFlow(TipsSearchState())
    private val eventChannel = Channel<UserTipsEvent>(Channel.BUFFERED)
    private val effectChannel = Channel<TipsViewEffect>(Channel.BUFFERED)
    private var query = ""
    private var count = 0

    private val pagingData = Pager(PagingConfig(PAGE_SIZE)) { CookTipsPagingSource(query) }.flow.cachedIn(viewModelScope)

    fun searchState(): Flow<TipsSearchState> = searchStateFlow
    fun events(): Flow<UserTipsEvent> = eventChannel.receiveAsFlow()
    fun viewEffects(): Flow<TipsViewEffect> = effectChannel.receiveAsFlow()
    fun pagingDataFlow(): Flow<PagingData<CookingTip>> = pagingData
    fun searchActionListener(): TipsSearchActionListener = this

    init {
        search("")
    }

    fun onAction(action: UserTipsAction) {
        when (action) {
            UserTipsAction.Retry -> search("")
        }
    }

    override fun onQuerySubmitted(query: String) {
        effectChannel.trySend(TipsViewEffect.HideKeyboard)
        search(query.trim())
    }

    override fun onQueryCleared() {
        effectChannel.trySend(TipsViewEffect.ShowKeyboard)
        search("")
    }

    private fun search(query: String) {
        this.query = query
        searchStateFlow.value = TipsSearchState(query, searchStateFlow.value.count)
        eventChannel.trySend(UserTipsEvent.ShowEmpty(query, showCallToAction = true))
    }

    private inner class CookTipsPagingSource(private val query: String) : PagingSource<Int, CookingTip>() {
        override fun getRefreshKey(state: PagingState<Int, CookingTip>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CookingTip> {
            var page = params.key ?: 1
            val tips = mutableListOf<CookingTip>()
            var hasNext: Boolean
            try {
                do {
                    val extra = mideNorRepository.getMideNor(query, page++)
                    tips += extra.result.filter { it.user.userId == userId }
                    hasNext = extra.hasNext && extra.result.isNotEmpty()
                } while (tips.isEmpty() && hasNext)
            } catch (e: Exception) {
                return LoadResult.Error(e)
            }
            count = (if (params.key == null) 0 else count) + tips.size
            searchStateFlow.value = TipsSearchState(query, count)
            return LoadResult.Page(tips, null, if (hasNext) page else null)
        }
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
