package app.premium.keys

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The text colours of the premium home's payment section: a normal note and one that needs attention.
 */
object PremiumColorKey {
    val normal: Int = R.color.premium_home_text_normal
    val warning: Int = R.color.premium_home_text_warning
}
