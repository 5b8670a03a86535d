package youtab

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvera.android.repository.currentuser.CurrentUserRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The You tab: the signed-in cook's header (name, handle, picture, premium), fetched fresh from the server and kept
 * up with the stored user, the page a deep link asks for, the toolbar's menu, and a page selected again scrolling to
 * its top.
 */
class YouTabViewModel(
    private val currentUserRepository: CurrentUserRepository,
) : ViewModel() {

    private val state = MutableStateFlow<YouTabState?>(null)
    private val effects = Channel<YouTabEffect>(Channel.BUFFERED)
    private var selectedPage: Int? = null
    private var loaded = false

    fun states(): Flow<YouTabState> = state.filterNotNull()

    fun effects(): Flow<YouTabEffect> = effects.receiveAsFlow()

    fun onEvent(event: YouTabEvent) {
        when (event) {
            is YouTabEvent.Load -> load(event)
            is YouTabEvent.PageSelected -> {
                if (selectedPage == event.index) effects.trySend(YouTabEffect.ScrollToTop)
                selectedPage = event.index
            }
        }
    }

    fun onUiEvent(event: YouTabUiEvent) {
        when (event) {
            YouTabUiEvent.FirstMenuItem -> effects.trySend(YouTabEffect.OpenSearch)
            YouTabUiEvent.SecondMenuItem -> effects.trySend(YouTabEffect.OpenPremium)
            YouTabUiEvent.ThirdMenuItem -> effects.trySend(YouTabEffect.OpenInsights)
            YouTabUiEvent.HeaderClicked -> effects.trySend(YouTabEffect.OpenEditProfile)
            // the fourth menu item: the fragment has no effect for it
            YouTabUiEvent.FourthMenuItem -> Unit
        }
    }

    private fun load(event: YouTabEvent.Load) {
        if (loaded) return
        loaded = true
        // the stored user while the server cannot be reached
        currentUserRepository.observeCurrentUser(forceRefresh = true)
            .catch { currentUserRepository.currentUser?.let { emit(it) } }
            .filterNotNull()
            .onEach { state.value = YouTabState.Header(it, it.isPremium) }
            .launchIn(viewModelScope)
        val page = YouTab.entries.firstOrNull { it.navigationItem != null && it.navigationItem == event.args.navigationItem }
        if (page != null) effects.trySend(YouTabEffect.ScrollToPage(page))
        event.args.recipeId?.let { effects.trySend(YouTabEffect.OpenRecipe(it, event.args.isFromDeepLink)) }
    }
}
