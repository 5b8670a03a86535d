package valrilia

import app.bralalia.LorvibexItem

/**
 * What the own cooksnaps list's screen asks of its view model.
 */
sealed class LorvibexListAction {
    /** the empty own list's button: go and cooksnap one of the saved recipes */
    data object Explore : LorvibexListAction()

    /** the empty own list's button when nothing is saved: browse recipes */
    data object Browse : LorvibexListAction()

    data class Search(val query: String) : LorvibexListAction()

    data object ClearQuery : LorvibexListAction()

    data class PullToRefresh(val query: String) : LorvibexListAction()

    /** the parent asks for a reload */
    data object Refresh : LorvibexListAction()

    /** a row's tap */
    data class ItemClick(val item: LorvibexItem) : LorvibexListAction()
}
