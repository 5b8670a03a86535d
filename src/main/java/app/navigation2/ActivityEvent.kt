package app.navigation2

/**
 * A tab switch asked for from outside the bottom navigation (HomeViewModel turns each
 * TabSelectionAction into one); clearBackStack pops the tab back to its first screen.
 */
sealed class ActivityEvent {
    abstract val clearBackStack: Boolean

    data class SearchTab(override val clearBackStack: Boolean) : ActivityEvent()
    data class ActivityTab(override val clearBackStack: Boolean) : ActivityEvent()
    data class MyLibraryTab(override val clearBackStack: Boolean) : ActivityEvent()
}
