/*
 * Lists the navigation targets of the settings screen as a sealed hierarchy, so a when over
 * NavigationEvent can be exhaustive without an else branch. Only the region selection event
 * carries data, a provider id and a country code.
 */
package app.settings.events

sealed class NavigationEvent {
    data object NavigateToAccountSettingScreen : NavigationEvent()
    data object NavigateToNotificationPreferenceScreen : NavigationEvent()
    data object NavigateToAboutScreen : NavigationEvent()
    data object NavigateToJpChangePhoneGuideScreen : NavigationEvent()
    data object NavigateToFeedbackMailScreen : NavigationEvent()
    data object NavigateToPremiumAccount : NavigationEvent()
    data object NavigateToPaywall : NavigationEvent()
    data object NavigateToTermsAndPolicyScreen : NavigationEvent()
    data object OpenThemeSelection : NavigationEvent()
    data class NavigateToRegionSelectionScreen(val providerId: Int, val countryCode: String) : NavigationEvent()
}
