/*
 * What the perks paywall reports; PerkClicked's position is logged with the tapped perk.
 */
package perksui

import com.torvera.android.entity.premium.perks.PerkId

sealed class PremiumPerksEvent {
    object Init : PremiumPerksEvent()
    data class PerkClicked(val perkId: PerkId, val position: Int) : PremiumPerksEvent()
    object BackClicked : PremiumPerksEvent()
    object MenuClicked : PremiumPerksEvent()
}
