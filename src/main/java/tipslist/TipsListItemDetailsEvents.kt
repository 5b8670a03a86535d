package tipslist

import com.torvera.android.entity.ids.CookingTipId
import com.torvera.android.entity.midenor.CookingTip

/** What the tips list details' view model tells its screen. */
sealed class TipsListItemDetailsEvent {
    data class NavigateToDetails(val tipId: CookingTipId) : TipsListItemDetailsEvent()
}

/** What the tips list details' screen and rows tell its view model. */
sealed class TipsListItemDetailsViewEvent {
    object Back : TipsListItemDetailsViewEvent()
    data class TipClicked(val tip: CookingTip, val position: Int) : TipsListItemDetailsViewEvent()
}
