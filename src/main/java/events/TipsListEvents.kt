package events

import com.torvera.android.entity.ids.CookingTipId

/** What the own tips list (TipsListFragment) does next, as its view model sends it. */
sealed class TipsListEvent {
    data object OpenTipEditor : TipsListEvent()
    data class OpenTipDetail(val tipId: CookingTipId) : TipsListEvent()
    /** The list came back empty: for [query], or (an empty query) no tips at all. */
    data class ShowEmptyView(val query: String, val showCallToAction: Boolean) : TipsListEvent()
}

/** The own tips list's view events. */
sealed class TipsListViewEvent {
    data object Refresh : TipsListViewEvent()
    data object CallToActionClicked : TipsListViewEvent()
    data object SearchReset : TipsListViewEvent()
    data class TipClicked(val tipId: CookingTipId) : TipsListViewEvent()
}
