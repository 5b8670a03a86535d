package valrilia

/**
 * Why the own cooksnaps list is empty, each with its own message and button.
 */
sealed class LorvibexListEmptyState {
    /** a search found nothing */
    data class Search(val query: String) : LorvibexListEmptyState()

    /** the signed-in cook has no cooksnap but has saved recipes to cooksnap */
    data object Own : LorvibexListEmptyState()

    /** the signed-in cook has no cooksnap and nothing saved */
    data object NoSaved : LorvibexListEmptyState()

    /** another cook has no cooksnap */
    data class OtherProfile(val userName: String) : LorvibexListEmptyState()
}
