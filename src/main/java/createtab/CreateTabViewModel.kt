/*
 * Runs the create tab: the view's events come into onEvent, which updates the toolbar state,
 * stores dismissals as preferences, or sends one-shot actions for the view to carry out. On
 * Initialised it resets the list to the overview, then checks whether the user is registered,
 * turning on the cookbook button and, if the balloon was never dismissed, asking for it.
 * Collapsing the app bar asks for the toolbar tip at most once per view model, and never once the
 * tip has been dismissed.
 */
package createtab

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.suspendRunCatching
import app.preferences.CreateTabCookbookBalloonDismissed
import app.preferences.CreateTabToolbarTipDismissed
import app.preferences.PreferencesStore
import com.torvera.android.repository.currentuser.CurrentUserRepository
import createtabstate.CreateTabAction
import createtabstate.CreateTabEvent
import createtabstate.CreateTabState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The create tab: new recipe, tip and cookbook (a cookbook only for a registered cook), the cookbook balloon until
 * it is dismissed, the collapsed toolbar's tip the first time the bar collapses until it is dismissed, and which list
 * shows under the card (the overview on opening).
 */
class CreateTabViewModel(
    private val preferences: PreferencesStore,
    private val currentUserRepository: CurrentUserRepository,
    private val selection: CreateTabSelection,
) : ViewModel() {

    /**
     * Buffered, so actions sent before the view starts collecting wait; receiveAsFlow gives each
     * action to one collector only.
     */
    private val actionChannel = Channel<CreateTabAction>(Channel.BUFFERED)
    val actions: Flow<CreateTabAction> = actionChannel.receiveAsFlow()

    private val state = MutableStateFlow(CreateTabState())
    val toolbarState: StateFlow<CreateTabState> = state.asStateFlow()

    /**
     * Reads the selection shared with the overview's view model, so a switch made there shows here
     * too.
     */
    val isDraftTab: StateFlow<Boolean> = selection.isDraftTab.asStateFlow()

    /**
     * Remembers only for this view model's life that the tip was asked for; the preference is
     * written only when the tip is dismissed.
     */
    private var toolbarTipShown = false

    fun onEvent(event: CreateTabEvent) {
        when (event) {
            CreateTabEvent.Initialised -> {
                selection.isDraftTab.value = true
                viewModelScope.launch {
                    // A failed fetch or a missing user both count as not registered, so the
                    // cookbook button and its balloon stay off.
                    val registered = suspendRunCatching { currentUserRepository.fetchCurrentUser()?.registered }
                        .getOrNull() == true
                    state.update { it.copy(isCookbookAvailable = registered) }
                    if (registered && !preferences.customPreference(CreateTabCookbookBalloonDismissed).get()) {
                        actionChannel.send(CreateTabAction.CookbookBalloon)
                    }
                }
            }
            CreateTabEvent.RecipeClicked -> actionChannel.trySend(CreateTabAction.Recipe)
            CreateTabEvent.TipClicked -> actionChannel.trySend(CreateTabAction.Tip)
            CreateTabEvent.CookbookClicked -> actionChannel.trySend(CreateTabAction.Cookbook)
            CreateTabEvent.BalloonDismissed -> preferences.customPreference(CreateTabCookbookBalloonDismissed).set(true)
            CreateTabEvent.TipBalloonDismissed -> preferences.customPreference(CreateTabToolbarTipDismissed).set(true)
            is CreateTabEvent.AppBarCollapsed -> {
                // The collapsed flag is stored on every change, before the tip check, so expanding
                // again brings the card's buttons back.
                state.update { it.copy(isCollapsed = event.isCollapsed) }
                if (event.isCollapsed && !toolbarTipShown &&
                    !preferences.customPreference(CreateTabToolbarTipDismissed).get()
                ) {
                    toolbarTipShown = true
                    actionChannel.trySend(CreateTabAction.TipToolbar)
                }
            }
        }
    }
}
