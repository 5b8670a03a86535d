package com.torvera.android.premium.nav

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The drawables the premium screens name through this holder.
 */
object PremiumDrawables {
    val checkIcon: Int = R.drawable.ic_premium_check
    val premiumRegular: Int = R.drawable.ic_premium_regular
}
