package com.torvera.android.premium.nav

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The drawables the premium screens name through this holder.
 */
object PremiumDrawables {
    val checkIcon: Int = R.drawable.ic_premium_check
    val premiumRegular: Int = R.drawable.ic_premium_regular
    // the premium home's app bar: the picture shown without a user image, and the one behind it
    val toolbarPlaceholder: Int = R.drawable.premium_home_toolbar_placeholder
    val toolbarUserImage: Int = R.drawable.premium_home_toolbar_user
    // the rank badges of a proven recipe's paywall (paywall/perks/RankDrawableMapper)
    val firstRank: Int = R.drawable.premium_rank_first
    val secondRank: Int = R.drawable.premium_rank_second
    val thirdRank: Int = R.drawable.premium_rank_third
}
