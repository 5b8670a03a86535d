package perksui

import com.torvera.android.entity.premium.perks.PremiumPerk

/** The perks paywall's list: what a member may claim each month, the perks, and the way back to the premium page. */
data class PremiumPerksViewState(val perks: List<PerksItem>)

sealed class PerksItem {
    data class Header(val perksPerPeriod: Int) : PerksItem()
    data class Perk(val perk: PremiumPerk) : PerksItem()
    object Back : PerksItem()
}
