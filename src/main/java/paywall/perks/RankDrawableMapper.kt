/*
 * Maps each proven-recipe rank to the premium drawable resource the paywall shows for it.
 */
package paywall.perks

import com.torvera.android.entity.premium.perks.ProvenRecipeRank
import com.torvera.android.premium.nav.PremiumDrawables

object RankDrawableMapper {
    fun getRankDrawableRes(rank: ProvenRecipeRank): Int {
        return rank.drawableRes()
    }

    private fun ProvenRecipeRank.drawableRes(): Int {
        // The when is exhaustive over the enum, so adding a rank value will not compile until it
        // gets a drawable branch here.
        return when (this) {
            ProvenRecipeRank.FIRST -> PremiumDrawables.firstRank
            ProvenRecipeRank.SECOND -> PremiumDrawables.secondRank
            ProvenRecipeRank.THIRD -> PremiumDrawables.thirdRank
        }
    }
}
