/*
 * Serves the paged reacters for one reaction and resource, and turns row events into one-shot
 * navigation effects for the screen.
 */
package app.reactionslist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvera.android.entity.reactions.ReactionResourceType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import paging.NetworkPager
import repository.reactions.ReactionsRepository

class ReactersViewModel(
    private val resourceType: ReactionResourceType,
    private val emoji: String?,
    private val reactionsRepository: ReactionsRepository,
    pagerFactory: NetworkPager
) : ViewModel(), ReactersListListener {

    /**
     * A null emoji or page cursor is sent as an empty string, so the first request has cursor "".
     * Only the page's result list goes back to the pager.
     */
    val pagingDataFlow = pagerFactory.pagingWithExtraFetcher(
        extraPageFetcher = { query ->
            val reactionsPage = reactionsRepository.getReacters(
                reaction = emoji ?: "",
                resourceType = resourceType,
                resourceId = resourceType.targetId,
                cursor = query ?: ""
            )
            reactionsPage.result
        },
        cachedInScope = viewModelScope
    )

    /**
     * Buffered so that effects sent before the screen collects are kept; receiveAsFlow gives each
     * effect to one collector only.
     */
    private val eventChannel = Channel<ReactersEffect>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()

    override fun onViewEvent(viewEvent: ReactersViewEvent) {
        when (viewEvent) {
            is ReacterClicked -> eventChannel.trySend(NavigateToProfile(viewEvent.userId))
            is FollowButtonClicked -> eventChannel.trySend(NavigateBack)
        }
    }

}
