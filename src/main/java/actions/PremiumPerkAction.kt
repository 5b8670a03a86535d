package actions

import perks.PremiumPerk

/** What the perks hub tells its view model. */
sealed class PremiumPerkAction {
    /** The hub shows [perk]'s page (on start, and on each tab change). */
    data class PerkSelected(val perk: PremiumPerk) : PremiumPerkAction()
}
