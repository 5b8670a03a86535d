/*
 * Turns screen events into analytics logs and, for logout, into a logout call. The find method is
 * read from the saved navigation arguments and is attached only to the logout log.
 */
package com.torvera.android.premium.switchaccountguide

import analytics.Analytics
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvera.android.analyticscontract.puree.logs.premium.switchaccountguide.SwitchAccountGuideGoBackClickLog
import com.torvera.android.analyticscontract.puree.logs.premium.switchaccountguide.SwitchAccountGuideLogoutClickLog
import kotlinx.coroutines.launch
import app.settings.logout.LogoutInSettingsUseCase

internal class SwitchAccountGuideViewModel(
    savedStateHandle: SavedStateHandle,
    private val logoutInSettingsUseCase: LogoutInSettingsUseCase,
    private val analytics: Analytics
) : ViewModel() {

    /**
     * This is read once, at construction, so a missing or null findMethod argument throws while
     * the view model is being created.
     */
    private val args: SwitchAccountGuideFragmentArgs = SwitchAccountGuideFragmentArgs.fromSavedStateHandle(savedStateHandle)

    fun onViewEvent(viewEvent: SwitchAccountGuideViewEvent) {
        when (viewEvent) {
            SwitchAccountGuideViewEvent.OnLogoutButtonClicked -> {
                analytics.log(SwitchAccountGuideLogoutClickLog(args.findMethod))
                // The launch runs in viewModelScope, so the logout coroutine is cancelled along
                // with that scope when the view model is cleared.
                viewModelScope.launch { logoutInSettingsUseCase() }
            }

            SwitchAccountGuideViewEvent.OnBackButtonClicked -> analytics.log(SwitchAccountGuideGoBackClickLog())
        }
    }
}
