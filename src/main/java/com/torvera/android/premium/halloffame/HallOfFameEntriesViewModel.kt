/*
 * Supplies the hall of fame list and answers its clicks. Pages come from the repository one page
 * number at a time, are converted by the mapper, and are cached in viewModelScope, so the list
 * survives configuration changes. Clicks arrive as view events and are turned into one-off view
 * states for the screen, most with a matching analytics log. States travel through a buffered
 * channel: trySend never suspends, and a state is dropped if the buffer is full.
 */
package com.torvera.android.premium.halloffame

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvera.android.analyticscontract.puree.logs.halloffame.HallOfFameEntriesLorviBexVisitLog
import com.torvera.android.analyticscontract.puree.logs.recipe.RecipeVisitLog
import com.torvera.android.entity.premium.HallOfFameEntryItem
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import app.premium.halloffame.HallOfFameExtraMapper
import paging.NetworkPager
import app.halloffame.repository.HallOfFameRepository
import halloffame.view.HallOfFameEventHandler

internal class HallOfFameEntriesViewModel(
    private val filterUIMapper: HallOfFameExtraMapper,
    private val hallOfFameRepository: HallOfFameRepository,
    private val analytics: Analytics,
    pagerFactory: NetworkPager
) : ViewModel(),
    HallOfFameEventHandler {

    /* View states are sent through a Channel, so each one is received once */
    private val mutableUiState = Channel<HallOfFameViewState>(Channel.BUFFERED)
    /**
     * receiveAsFlow delivers each state to only one collector, so the screen should collect it
     * just once.
     */
    fun getUiState(): Flow<HallOfFameViewState> = mutableUiState.receiveAsFlow()

    /**
     * The fetcher receives the next page number and returns mapped entries, and the pager requests
     * pages as the list scrolls.
     */
    val pagingDataFlow = pagerFactory.pagingWithIntExtraFetcher<HallOfFameEntryItem>(
        extraPageFetcher = { nextPage ->
            filterUIMapper.mapEntries(
                hallOfFameRepository.getHallOfFameEntries(
                    page = nextPage
                )
            )
        },
        cachedInScope = viewModelScope
    )

    override fun handleViewEvent(viewEvent: HallOfFameViewEvent) {
        when (viewEvent) {
            is HallOfFameViewEvent.RecipeItemClicked -> {
                // The state is sent before the log, so navigation does not wait for analytics.
                mutableUiState.trySend(HallOfFameViewState.LaunchRecipeView(viewEvent.recipe))
                analytics.log(
                    RecipeVisitLog(
                        recipeId = viewEvent.recipe.id.value,
                        ref = RecipeVisitLog.EventRef.HALL_OF_FAME
                    )
                )
            }
            HallOfFameViewEvent.LearnMoreClicked -> {
                // This branch emits ShowError and logs a visit with the HALL_OF_FAME ref.
                mutableUiState.trySend(HallOfFameViewState.ShowError)
                analytics.log(HallOfFameEntriesLorviBexVisitLog(ref = HallOfFameEntriesLorviBexVisitLog.EventRef.HALL_OF_FAME))
            }
            // Only this event sends a state without logging anything.
            HallOfFameViewEvent.CallToActionClicked -> mutableUiState.trySend(HallOfFameViewState.RefreshList)
        }
    }
}
