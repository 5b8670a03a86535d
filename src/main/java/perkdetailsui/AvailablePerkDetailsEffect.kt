/*
 * One-off commands from AvailablePerkDetailsViewModel to the perk details screen, sent through its
 * buffered channel so that each one is handled once.
 */
package perkdetailsui

import com.torvera.android.entity.Text
import com.torvera.android.entity.premium.billing.SkuId
import com.torvera.android.entity.premium.billing.TorveraSku
import com.torvera.android.entity.premium.perks.ClaimedPerk
import com.torvera.android.entity.premium.perks.PremiumPerkDetails

sealed class AvailablePerkDetailsEffect {
    /**
     * The server's own message for a refused claim; any other failure sends ShowGenericError
     * instead.
     */
    data class ShowError(val text: Text) : AvailablePerkDetailsEffect()
    data class ShowClaimedPerk(val perk: ClaimedPerk) : AvailablePerkDetailsEffect()
    object ShowGenericError : AvailablePerkDetailsEffect()
    data class ShowPremiumOffer(
        val perk: PremiumPerkDetails,
        val torveraSku: TorveraSku,
        val freeTrialActiveSku: SkuId?,
        val title: Text,
        val message: Text,
        val buttonText: Text,
        val neverPremium: Boolean
    ) : AvailablePerkDetailsEffect()
    /**
     * The plan the user took in the premium offer sheet, to be bought.
     */
    data class ShowPurchase(val skuId: SkuId) : AvailablePerkDetailsEffect()
    object OpenPaywall : AvailablePerkDetailsEffect()
    object OpenPlayStore : AvailablePerkDetailsEffect()
}
