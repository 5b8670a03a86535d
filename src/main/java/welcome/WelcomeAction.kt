/*
 * Skipping and starting to cook both carry whether breakfast is switched on; starting to cook also
 * carries the cook's torveraId.
 */
package welcome

/** What the welcome screen reports. */
sealed class WelcomeAction {
    data object EditProfileClicked : WelcomeAction()
    data object RetryClicked : WelcomeAction()
    data class SkipConfirmed(val isBreakfastOn: Boolean) : WelcomeAction()
    data class StartCookingClicked(val torveraId: String, val isBreakfastOn: Boolean) : WelcomeAction()
}
