package com.torvera.android.recipe.relatedcookbooks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.torvera.android.cookbooks.data.CookbookRepository
import com.torvera.android.entity.cookbooks.CookbookCard
import com.torvera.android.entity.ids.CookbookId
import com.torvera.android.entity.recipe.RelatedCookbooksListBundle
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import paging.NetworkPager

/** What the related cookbooks list does once: a clicked cookbook opens. */
sealed class RelatedCookbooksState {
    data class Success(val cookbookId: CookbookId) : RelatedCookbooksState()
}

/**
 * The related cookbooks list: the cookbooks that hold the bundle's recipe, page by page; a click opens one.
 */
class RelatedCookbooksListViewModel(
    bundle: RelatedCookbooksListBundle,
    cookbookRepository: CookbookRepository,
    networkPager: NetworkPager,
) : ViewModel() {

    private val stateChannel = Channel<RelatedCookbooksState>(Channel.BUFFERED)
    val state: Flow<RelatedCookbooksState> = stateChannel.receiveAsFlow()

    val cookbooks: Flow<PagingData<CookbookCard>> = networkPager.pagingWithIntExtraFetcher(
        extraPageFetcher = { page -> cookbookRepository.getRecipeCookbooks(bundle.recipeId, page) },
        cachedInScope = viewModelScope,
    )

    fun onCookbookClicked(cookbookId: CookbookId) {
        stateChannel.trySend(RelatedCookbooksState.Success(cookbookId))
    }
}
