package premium.nav

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The images and icons the premium screens name through this holder.
 */
object PremiumImages {
    val alreadyPurchased: Int = R.drawable.premium_already_purchased
    val arrowLeftRegular: Int = R.drawable.ic_back_24
    // premium onboarding: its icon and the bullet of each feature
    val onboardingIcon: Int = R.drawable.ic_premium_regular
    val featureBullet: Int = R.drawable.ic_premium_check
}
