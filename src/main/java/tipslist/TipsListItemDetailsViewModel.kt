/*
 * Serves one tips list of a search. Its paging flow fetches pages of tips from the API for the
 * query and the list's order. Its event handler logs back presses and tip clicks, and for a click
 * also asks the screen, through a channel, to open that tip.
 */
package tipslist

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.mapper.CookingTipMapper
import app.openapi.TipApi
import com.torvera.android.analyticscontract.puree.logs.BackButtonClickLog
import com.torvera.android.analyticscontract.puree.logs.search.tip.TipsHolisticSearchDetailsClickLog
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.midenor.CookingTip
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import paging.NetworkPager

/**
 * The tips list details (TipsListItemDetailsFragment): all the tips of one list of the tips search, the tips found for
 * [query] in the list's order, paged from the API. A tapped tip is logged with its place and opens; going back is logged.
 */
class TipsListItemDetailsViewModel(
    private val tipsListItem: TipsListItem,
    private val query: String?,
    private val tipApi: TipApi,
    private val tipsMapper: CookingTipMapper,
    private val analytics: Analytics,
    pagerFactory: NetworkPager,
) : ViewModel() {
    private val eventChannel = Channel<TipsListItemDetailsEvent>(Channel.BUFFERED)
    val events: Flow<TipsListItemDetailsEvent> = eventChannel.receiveAsFlow()

    /**
     * Each page number goes to the API with 20 tips per page; a null query is sent as an empty
     * string.
     */
    val pagingDataFlow: Flow<PagingData<CookingTip>> = pagerFactory.pagingWithIntExtraFetcher(
        { page -> tipsMapper.mapTipsResult(tipApi.getTips(page, PAGE_SIZE, query.orEmpty(), tipsListItem.order)) },
        viewModelScope,
        pageSize = PAGE_SIZE,
    )

    fun onEvent(event: TipsListItemDetailsViewEvent) {
        when (event) {
            // Back is only logged; nothing is sent to the screen.
            TipsListItemDetailsViewEvent.Back -> analytics.log(
                BackButtonClickLog(LegacyFindMethod.TIPS_HOLISTIC_SEARCH_DETAILS_PAGE, BackButtonClickLog.EventRef.TIPS_HOLISTIC_SEARCH_DETAILS_PAGE)
            )
            is TipsListItemDetailsViewEvent.TipClicked -> {
                // Places are logged counting from one. For example, the row at adapter position 45
                // is logged as place 46 on page 3 (45 / 20 + 1).
                analytics.log(
                    TipsHolisticSearchDetailsClickLog(
                        query.orEmpty(), event.position + 1, event.tip.tipId.value, event.position / PAGE_SIZE + 1,
                    )
                )
                // Uses trySend on the buffered channel; the screen collects the event and opens
                // the tip's details.
                eventChannel.trySend(TipsListItemDetailsEvent.NavigateToDetails(event.tip.tipId))
            }
        }
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
