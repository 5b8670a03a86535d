/*
 * Navigation commands PremiumPerksViewModel sends once each; OpenBilling carries the plan to buy.
 */
package perksui

import com.torvera.android.entity.premium.billing.SkuId
import com.torvera.android.entity.premium.perks.PerkId

sealed class PremiumPerksEffect {
    data class OpenPerkDetails(val perkId: PerkId) : PremiumPerksEffect()
    object OpenPremium : PremiumPerksEffect()
    data class OpenBilling(val skuId: SkuId) : PremiumPerksEffect()
    object OpenPaywall : PremiumPerksEffect()
}
