/*
 * Maps its arguments onto PremiumPaywallNavigator.openPaywall, with premiumFeature becoming via
 * and paywallVariant becoming findMethod, and always asks for TEASER content.
 */
package paywall

import androidx.navigation.NavDirections
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.premium.PaywallCloseMethod
import com.torvera.android.entity.premium.PaywallContent
import com.torvera.android.entity.premium.SubscriptionSource
import premium.nav.PremiumPaywallNavigator

/** The paywall that the save limit's "learn more" opens, for a premium feature's via: the premium paywall's navigator's. */
class PaywallNavigator(private val paywallNavigator: PremiumPaywallNavigator) {
    /**
     * Returns the NavDirections that openPaywall gives, for the caller to navigate with.
     */
    fun createDirections(
        premiumFeature: LegacyVia,
        paywallVariant: LegacyFindMethod,
        subscriptionSource: SubscriptionSource,
        paywallCloseMethod: PaywallCloseMethod,
    ): NavDirections = paywallNavigator.openPaywall(
        findMethod = paywallVariant,
        via = premiumFeature,
        subscriptionSource = subscriptionSource,
        navPaywallCloseMethod = paywallCloseMethod,
        content = PaywallContent.TEASER,
    )
}
