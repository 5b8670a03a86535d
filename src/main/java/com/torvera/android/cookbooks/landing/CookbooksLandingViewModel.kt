/*
 * Feeds the landing screen. cookbooks is a paged flow that the pager builds from the repository's
 * page fetcher with viewModelScope as its cache scope. dispatch turns each of the screen's intents
 * into either a visit log or a one-off event.
 */
package com.torvera.android.cookbooks.landing

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.torvera.android.analyticscontract.puree.logs.cookbooks.CookbooksLandingVisitLog
import com.torvera.android.cookbooks.data.CookbookRepository
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import com.torvera.android.entity.cookbooks.CookbookCard
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import paging.NetworkPager

/**
 * The cookbooks landing: the user's cookbooks page by page; a cookbook opens its detail, the create button
 * the create sheet; each visit is logged with how the landing was reached.
 */
class CookbooksLandingViewModel(
    private val via: Via?,
    cookbookRepository: CookbookRepository,
    networkPager: NetworkPager,
    private val analytics: Analytics,
) : ViewModel() {

    private val eventChannel = Channel<CookbooksLandingEvent>(Channel.BUFFERED)
    /**
     * The channel is buffered, so a click's event waits if the screen is not collecting, and each
     * event reaches one collector.
     */
    val events: Flow<CookbooksLandingEvent> = eventChannel.receiveAsFlow()

    val cookbooks: Flow<PagingData<CookbookCard>> = networkPager.pagingWithIntExtraFetcher(
        extraPageFetcher = { page -> cookbookRepository.getCookbooks(page) },
        cachedInScope = viewModelScope,
    )

    fun dispatch(intent: CookbooksLandingIntent) {
        when (intent) {
            // Each visit is logged with the cookbook tab as the find method and via as it was
            // given, which may be null.
            CookbooksLandingIntent.Initialize -> analytics.log(CookbooksLandingVisitLog(FindMethod.COOKBOOK_TAB, via))
            CookbooksLandingIntent.CreateCookbookClicked -> eventChannel.trySend(CookbooksLandingEvent.NavigateToLandingPage)
            is CookbooksLandingIntent.CookbookClicked ->
                eventChannel.trySend(CookbooksLandingEvent.OpenCookbook(intent.cookbookId))
        }
    }
}
