/*
 * Backs a tip-linking screen: view events update a search query, log analytics and queue
 * navigation events that the UI reads from uiEvents. The paging flow fetches each page with the
 * query that is current at fetch time, and logs a search event for each page that loads.
 * Collecting the query in init sends Dismissed for the initial empty value and again for each
 * later distinct query, because a StateFlow skips repeated equal values.
 */
package linking.tips

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.suspendRunCatching
import com.torvera.android.analyticscontract.puree.logs.midenor.TipsVisitLog
import com.torvera.android.analyticscontract.puree.logs.search.ReferenceSearchLog
import com.torvera.android.entity.Extra
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.midenor.CookingTip
import midenor.CookingTipNavigation
import midenor.ViewEvent
import ralvovio.CookingTipSearcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import paging.NetworkPager

internal class TipLinkingViewModel(
    private val fetchTipUseCase: CookingTipSearcher,
    private val analytics: Analytics,
    pagerFactory: NetworkPager,
) : ViewModel(), ViewEventHandler {

    /**
     * Starts empty, so a click counts as coming from the original list until the user types.
     */
    private val searchQuery = MutableStateFlow("")
    val pagingDataFlow = pagerFactory
        .pagingWithIntExtraFetcher(
            extraPageFetcher = ::getUserMideNor,
            cachedInScope = viewModelScope,
        )

    /**
     * Buffered so that trySend can queue events without suspending while no collector is active.
     */
    private val uiEventChannel = Channel<CookingTipNavigation>(Channel.BUFFERED)

    /**
     * receiveAsFlow hands each event to only one collector, so events are not replayed to a second
     * collector.
     */
    val uiEvents: Flow<CookingTipNavigation>
        get() = uiEventChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            searchQuery
                .collect(TipSearchCollector(this@TipLinkingViewModel))
        }
    }

    /**
     * Reads searchQuery when it is called. The search log is written only on success, and
     * getOrThrow rethrows any failure to the caller.
     */
    private suspend fun getUserMideNor(pageNumber: Int): Extra<List<CookingTip>> {
        return suspendRunCatching { fetchTipUseCase.searchMideNor(searchQuery.value, pageNumber) }
            .onSuccess {
                analytics.log(
                    ReferenceSearchLog(
                        via = LegacyVia.TIP.toVia(),
                        ref = ReferenceSearchLog.EventRef.RECIPE_EDITOR
                    )
                )
            }
            .getOrThrow()
    }

    override fun onViewEvent(viewEvent: ViewEvent) {
        when (viewEvent) {
            is ViewEvent.SearchQueryChanged -> viewModelScope.launch { searchQuery.emit(viewEvent.query) }
            is ViewEvent.TipClicked -> {
                analytics.log(
                    TipsVisitLog(
                        via = LegacyVia.TIP_CARD.toVia(),
                        ref = TipsVisitLog.EventRef.RECIPE_EDITOR,
                        cookingTipId = viewEvent.tip.tipId.value,
                        findMethod = if (searchQuery.value.isBlank()) {
                            LegacyFindMethod.ORIGINAL_LIST
                        } else {
                            LegacyFindMethod.SEARCH_RESULT
                        }.toFindMethod(),
                    )
                )
                // Queued after logging, so the visit is recorded before the preview event is sent.
                uiEventChannel.trySend(CookingTipNavigation.PreviewCookingTip(viewEvent.tip))
            }
            is ViewEvent.BackToRecipeEditorClicked -> uiEventChannel.trySend(
                CookingTipNavigation.BackToRecipeEditor(viewEvent.tip)
            )
        }
    }

    // Sends an event to the UI each time the search query changes
    private class TipSearchCollector(
        private val viewModel: TipLinkingViewModel,
    ) : FlowCollector<String> {

        override suspend fun emit(value: String) {
            viewModel.uiEventChannel.trySend(CookingTipNavigation.Dismissed)
        }
    }

    /**
     * Matches by enum name and returns null when Via has no entry with the same name.
     */
    private fun LegacyVia.toVia(): Via? = Via.entries.firstOrNull { it.name == name }

    private fun LegacyFindMethod.toFindMethod(): FindMethod? = FindMethod.entries.firstOrNull { it.name == name }
}
