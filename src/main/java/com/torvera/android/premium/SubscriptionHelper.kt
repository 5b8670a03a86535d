package com.torvera.android.premium

import androidx.navigation.NavDirections
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.premium.PaywallCloseMethod
import com.torvera.android.entity.premium.PaywallContent
import com.torvera.android.entity.premium.SubscriptionSource
import premium.nav.PremiumPaywallNavigator

/** The paywall that the save-limit onboarding opens, found from its intro: the premium paywall's navigator's. */
class SubscriptionHelper(private val paywallNavigator: PremiumPaywallNavigator) {
    /** The paywall takes the find method and the via ([source]); it shows no count, so [recipeCount] stays here. */
    fun createSubscriptionDirections(
        source: LegacyVia,
        recipeCount: Int,
        subscriptionSource: SubscriptionSource
    ): NavDirections = paywallNavigator.openPaywall(
        findMethod = LegacyFindMethod.SAVE_LIMIT_OFFER_INTRO,
        via = source,
        subscriptionSource = subscriptionSource,
        navPaywallCloseMethod = PaywallCloseMethod.CLOSE_ICON,
        content = PaywallContent.TEASER,
    )
}
