package search

/**
 * What the own cooksnaps list does around a reload: tell the host, focus the search field again, or hide the keyboard.
 */
sealed class LorvibexListRefreshEvent {
    data object Refresh : LorvibexListRefreshEvent()

    data object Delayed : LorvibexListRefreshEvent()

    data object Hide : LorvibexListRefreshEvent()
}
