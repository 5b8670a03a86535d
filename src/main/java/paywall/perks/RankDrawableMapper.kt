package paywall.perks

import com.torvera.android.entity.premium.perks.ProvenRecipeRank
import premium.resources.PremiumDrawableKey

object RankDrawableMapper {
    fun getRankDrawableRes(rank: ProvenRecipeRank): Int {
        return rank.drawableRes()
    }

    private fun ProvenRecipeRank.drawableRes(): Int {
        // The when is exhaustive, so a new rank won't compile until it is mapped here.
        return when (this) {
            ProvenRecipeRank.FIRST -> PremiumDrawableKey.FIRST_RANK
            ProvenRecipeRank.SECOND -> PremiumDrawableKey.SECOND_RANK
            ProvenRecipeRank.THIRD -> PremiumDrawableKey.THIRD_RANK
        }
    }
}
