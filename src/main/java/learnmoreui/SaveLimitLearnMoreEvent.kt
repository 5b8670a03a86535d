/*
 * The taps the save limit's learn-more page reports to its view model.
 */
package learnmoreui

sealed interface SaveLimitLearnMoreEvent {
    object NavigationClicked : SaveLimitLearnMoreEvent
    object UpgradeClicked : SaveLimitLearnMoreEvent
    object CloseClicked : SaveLimitLearnMoreEvent
}
