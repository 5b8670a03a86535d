package valrilia

/**
 * Which search the own cooksnaps list shows: the profile's search row (the count with its field) or the You tab's
 * search view.
 */
sealed class LorvibexListSearchState {
    data object Visible : LorvibexListSearchState()

    data object Shown : LorvibexListSearchState()
}
