/*
 * Drives the add-to-cookbook tray. pagingDataFlow pages the writable cookbooks and restarts
 * whenever reloads changes. onAction turns a chosen cookbook into an add on the server, and the
 * outcome is either a one-off dismiss effect or a return to the list state. The opening is logged
 * once, when the view model is made.
 */
package addtocookbook

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.coroutines.suspendRunCatching
import com.torvera.android.analyticscontract.puree.logs.cookbooks.CookbookRecipeAddToTrayOpenLog
import com.torvera.android.cookbooks.data.CookbookRepository
import com.torvera.android.entity.Via
import com.torvera.android.entity.cookbooks.CookbookCard
import com.torvera.android.entity.ids.RecipeId
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import paging.NetworkPager

/**
 * The add-to-cookbook tray: the cookbooks the user may add [recipeId] to, page by page; a chosen cookbook gets
 * the recipe on the server and is handed back to the tray's caller; a refused add shows the list again. The
 * opening is logged with how the tray was reached ([source]).
 */
@OptIn(ExperimentalCoroutinesApi::class)
class AddToCookbookViewModel(
    private val recipeId: RecipeId,
    source: Via,
    private val cookbookRepository: CookbookRepository,
    private val networkPager: NetworkPager,
    analytics: Analytics,
) : ViewModel() {

    /**
     * A counter that is used only to change: each increment makes flatMapLatest drop the current
     * pager and start a new one from the first page.
     */
    private val reloads = MutableStateFlow(0)

    val pagingDataFlow: Flow<PagingData<CookbookCard>> = reloads.flatMapLatest {
        networkPager.pagingWithIntExtraFetcher(
            extraPageFetcher = { page -> cookbookRepository.getWritableCookbooks(page) },
            cachedInScope = viewModelScope,
        )
    }

    private val state = MutableStateFlow<AddToCookbookState>(AddToCookbookState.ShowCallToActionState(showCallToAction = true))
    val viewState: StateFlow<AddToCookbookState> = state

    /**
     * Effects go through a buffered channel that is received as a flow, so each effect reaches one
     * collector, and an effect sent while no one collects waits in the buffer.
     */
    private val effectChannel = Channel<AddToCookbookEffect>(Channel.BUFFERED)
    val effects: Flow<AddToCookbookEffect> = effectChannel.receiveAsFlow()

    init {
        analytics.log(CookbookRecipeAddToTrayOpenLog(recipeId.value, source))
    }

    fun onAction(action: AddToCookbookAction) {
        when (action) {
            is AddToCookbookAction.ClickCookbook -> {
                // The state is set to Loading before the add starts, and on success it stays
                // Loading while the dismiss effect closes the tray.
                state.value = AddToCookbookState.Loading
                viewModelScope.launch {
                    // On failure the state goes back to the list with showCallToAction true, the
                    // same as the initial state.
                    suspendRunCatching { cookbookRepository.addRecipe(action.cookbookId, recipeId, caption = "") }
                        .onSuccess { effectChannel.send(AddToCookbookEffect.DismissWithResultEffect(action.cookbookId)) }
                        .onFailure { state.value = AddToCookbookState.ShowCallToActionState(showCallToAction = true) }
                }
            }
            AddToCookbookAction.ClickCallToAction -> reloads.value++
        }
    }
}
