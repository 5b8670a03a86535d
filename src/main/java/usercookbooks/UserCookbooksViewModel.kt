package usercookbooks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.torvera.android.cookbooks.data.CookbookRepository
import com.torvera.android.cookbooks.landing.CookbooksLandingAdapter
import com.torvera.android.entity.User
import com.torvera.android.entity.cookbooks.CookbookCard
import com.torvera.android.entity.ids.CookbookId
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import paging.NetworkPager
import session.Session

/** What a user's cookbooks list does once: a clicked cookbook opens. */
sealed class UserCookbooksEvent {
    data class NavigateToCookbook(val cookbookId: CookbookId) : UserCookbooksEvent()
}

/** A user's cookbooks (his profile's cookbooks tab): those he owns or collaborates on, page by page; a click opens one. */
class UserCookbooksViewModel(
    user: User,
    cookbookRepository: CookbookRepository,
    networkPager: NetworkPager,
) : ViewModel() {

    private val eventChannel = Channel<UserCookbooksEvent>(Channel.BUFFERED)
    val events: Flow<UserCookbooksEvent> = eventChannel.receiveAsFlow()

    val pagingData: Flow<PagingData<CookbookCard>> = networkPager.pagingWithIntExtraFetcher(
        extraPageFetcher = { page -> cookbookRepository.getUserCookbooks(user.userId, page) },
        cachedInScope = viewModelScope,
    )

    fun onCookbookClicked(cookbookId: CookbookId) {
        eventChannel.trySend(UserCookbooksEvent.NavigateToCookbook(cookbookId))
    }
}

/** The user's cookbooks as the landing's cookbook cards; a click goes to the view model. */
class UserCookbooksAdapter(session: Session, viewModel: UserCookbooksViewModel) :
    CookbooksLandingAdapter(session.imageLoader, viewModel::onCookbookClicked)
