package regionselection

/** What the onboarding region list reports to its view model. */
sealed class RegionSelectionViewEvent {
    data object ScreenViewed : RegionSelectionViewEvent()
    data object BackPressed : RegionSelectionViewEvent()
    data class FilterChanged(val text: String) : RegionSelectionViewEvent()
    data class RegionSelected(val code: String, val languageCode: String, val name: String) : RegionSelectionViewEvent()
}
