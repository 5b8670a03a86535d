/*
 * Decides once, at creation, whether to show welcome content or send the screen home, and turns
 * view events into one-shot navigation effects. Screen content is read from getViewState and
 * navigation from observeNavigationEvents. These are two separate streams, so a screen needs to
 * collect both.
 */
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
import status.PagingStatus
import status.WelcomeEffect

class WelcomeUnregisteredPsUserViewModel(private val currentUserRepository: CurrentUserRepository) :
    ViewModel() {

    /**
     * Stays Empty until the account check in init finishes, and only a user without a registered
     * account gets Filled.
     */
    private val viewState = MutableStateFlow<ContentStatus>(ContentStatus.Empty)
    /**
     * The buffered channel holds effects sent before any collector subscribes, such as the init
     * result, so they are not lost.
     */
    private val navigationEvents = Channel<WelcomeEffect>(Channel.BUFFERED)

    /**
     * This check runs once per ViewModel instance and reads isNotPremiumUser only at that moment.
     */
    init {
        viewModelScope.launch {
            // A registered user goes home, and viewState stays Empty for them.
            if (currentUserRepository.isNotPremiumUser) {
                ContentStatus.Filled
                    .run { viewState.emit(this) }
            } else {
                WelcomeEffect.NavigateToHome
                    .run { navigationEvents.send(this) }
            }
        }
    }

    fun observeNavigationEvents(): Flow<WelcomeEffect> {
        // With receiveAsFlow, each effect is delivered to only one collector and then removed,
        // unlike the state flow, which replays its latest value.
        return navigationEvents.receiveAsFlow()
    }

    fun getViewState(): StateFlow<ContentStatus> {
        return viewState
    }

    /**
     * Complete maps to NavigateToSearch and Loading maps to Dismiss; no other paging status is
     * handled.
     */
    fun onViewEvent(viewEvent: PagingStatus) {
        when (viewEvent) {
            PagingStatus.Complete -> {
                // send is a suspend call, so it is wrapped in a coroutine tied to the ViewModel's
                // lifetime.
                viewModelScope.launch {
                    navigationEvents.send(WelcomeEffect.NavigateToSearch)
                }
            }
            PagingStatus.Loading -> {
                viewModelScope.launch {
                    navigationEvents.send(WelcomeEffect.Dismiss)
                }
            }
        }
    }
}
