/*
 * Exposes a fixed settings list as state and turns view events into one-off navigation events or a
 * logout. The screen calls onSettingsEvent, and item clicks are mapped by type to a
 * NavigationEvent sent into a buffered channel that the UI collects through effects. Logout logs
 * an analytics click first, then runs the use case in viewModelScope. The state is built once at
 * construction and is not changed in this class.
 */
package app.settings3

import account.AccountSettingsItemsBuilder
import analytics.Analytics
import analytics.EditorScreen
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings.events.NavigationEvent
import app.settings.events.SettingsViewEvent
import app.settings.events.SettingsViewState
import app.settings.logout.LogoutInSettingsUseCase
import com.torvera.android.analyticscontract.puree.logs.LogoutLog
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class SettingsViewModel(
    private val logoutInSettingsUseCase: LogoutInSettingsUseCase,
    getSettingsItemsUseCase: AccountSettingsItemsBuilder,
    private val analytics: Analytics,
) : ViewModel(), SettingsEventListener {

    /**
     * With a buffered channel, trySend succeeds without suspending until the buffer fills; once it
     * is full, trySend fails and, since results are ignored, the event is dropped.
     */
    private val eventChannel = Channel<NavigationEvent>(Channel.BUFFERED)
    /**
     * With receiveAsFlow, each event reaches only one collector, and events sent while nothing
     * collects wait in the buffer.
     */
    private val eventFlow = eventChannel.receiveAsFlow()

    private val uiState = SettingsViewState(items = getSettingsItemsUseCase.items)

    private val mutableState = MutableStateFlow(uiState)
    val state = mutableState.asStateFlow()

    init {
        // The screen view is logged once per view model instance, not on each recomposition or
        // re-collection.
        analytics.logScreen(EditorScreen.SETTINGS)
    }

    val effects: Flow<NavigationEvent> = eventFlow

    private fun emitSendFeedbackEvent() {
        eventChannel.trySend(NavigationEvent.NavigateToFeedbackMailScreen)
    }

    private fun onLogoutButtonClicked() {
        analytics.sendLog(LogoutLog(LogoutLog.Event.CLICK))

        // The use case runs in viewModelScope, so it is cancelled if the view model is cleared
        // before it finishes.
        viewModelScope.launch {
            logoutInSettingsUseCase()
        }
    }

    private fun onSettingsItemClicked(settingsItem: SettingsItem) {
        when (settingsItem) {
            SettingsItem.SendFeedback -> emitSendFeedbackEvent()

            SettingsItem.About -> {
                eventChannel.trySend(NavigationEvent.NavigateToAboutScreen)
            }

            SettingsItem.NotificationPreferences -> {
                eventChannel.trySend(NavigationEvent.NavigateToNotificationPreferenceScreen)
            }

            SettingsItem.Account -> {
                eventChannel.trySend(NavigationEvent.NavigateToAccountSettingScreen)
            }

            // The footer row is not interactive, so clicks on it are ignored.
            SettingsItem.ListFooter -> {/* no op */ }

            SettingsItem.SelectTheme -> {
                emitSelectThemeEvent()
            }

            SettingsItem.JpChangePhoneGuide -> {
                eventChannel.trySend(NavigationEvent.NavigateToJpChangePhoneGuideScreen)
            }

            SettingsItem.TermsAndPolicy -> {
                eventChannel.trySend(NavigationEvent.NavigateToTermsAndPolicyScreen)
            }

            is SettingsItem.RegionSelection -> {
                // The event copies providerId and countryCode from the clicked item, for example
                // providerId 3 with countryCode "JP" navigates with those same two values.
                eventChannel.trySend(
                    NavigationEvent.NavigateToRegionSelectionScreen(
                        providerId = settingsItem.providerId,
                        countryCode = settingsItem.countryCode
                    )
                )
            }

            SettingsItem.CancelPremiumSubscription -> {
                eventChannel.trySend(NavigationEvent.NavigateToPremiumAccount)
            }

            SettingsItem.PremiumSubscription -> {
                eventChannel.trySend(NavigationEvent.NavigateToPaywall)
            }
        }
    }

    private fun emitSelectThemeEvent() {
        eventChannel.trySend(NavigationEvent.OpenThemeSelection)
    }

    override fun onSettingsEvent(settingsViewEvent: SettingsViewEvent) {
        when (settingsViewEvent) {
            SettingsViewEvent.ClickedOnLogoutButton -> {
                onLogoutButtonClicked()
            }

            is SettingsViewEvent.ClickedOnSettingsItem -> {
                onSettingsItemClicked(settingsViewEvent.settingsItem)
            }

            // Nothing handles the dialog being shown; theme selection only emits
            // OpenThemeSelection.
            SettingsViewEvent.OnThemeDialogShown -> {/* no op */ }
        }
    }
}
