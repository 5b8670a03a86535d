package premium.welcomeunregistered

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvera.android.repository.currentuser.CurrentUserRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import status.ContentStatus
import status.FolloweeUserListViewModel
import status.PagingStatus

class WelcomeUnregisteredPsUserViewModel(private val currentUserRepository: CurrentUserRepository) :
    ViewModel() {

    /**
     * Stays Empty until the premium check in init finishes, and only non-premium users ever get
     * Filled.
     */
    private val viewState = MutableStateFlow<ContentStatus>(ContentStatus.Empty)
    /**
     * Buffered so an event sent from init before the screen starts collecting is kept rather than
     * dropped.
     */
    private val navigationEvents = Channel<FolloweeUserListViewModel>(Channel.BUFFERED)

    init {
        viewModelScope.launch {
            // Premium users get HistoryUpdated, and viewState stays Empty for them.
            if (currentUserRepository.isNotPremiumUser()) {
                ContentStatus.Filled
                    .run { viewState.emit(this) }
            } else {
                FolloweeUserListViewModel.HistoryUpdated
                    .run { navigationEvents.send(this) }
            }
        }
    }

    fun observeNavigationEvents(): Flow<FolloweeUserListViewModel> {
        // receiveAsFlow gives each event to one collector only, so it is handled once.
        return navigationEvents.receiveAsFlow()
    }

    fun getViewState(): StateFlow<ContentStatus> {
        return viewState
    }

    /**
     * Each send runs in its own coroutine, so this call never suspends the caller.
     */
    fun onViewEvent(viewEvent: PagingStatus) {
        when (viewEvent) {
            PagingStatus.Complete -> {
                viewModelScope.launch {
                    navigationEvents.send(FolloweeUserListViewModel.EmptyStateEffect)
                }
            }
            PagingStatus.Loading -> {
                viewModelScope.launch {
                    navigationEvents.send(FolloweeUserListViewModel.Close)
                }
            }
        }
    }
}
