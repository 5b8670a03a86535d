/*
 * Passes its arguments through to PremiumPaywallNavigator.openPaywall under other names and always
 * asks for TEASER content.
 */
package paywall

import androidx.navigation.NavDirections
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.premium.PaywallCloseMethod
import com.torvera.android.entity.premium.PaywallContent
import com.torvera.android.entity.premium.SubscriptionSource
import premium.nav.PremiumPaywallNavigator

/** The paywall of the save-limit screens, found from the screen before it: the premium paywall's navigator's. */
class PaywallTracker(private val paywallNavigator: PremiumPaywallNavigator) {
    /**
     * previousScreen becomes findMethod and paywallId becomes via, so equal values produce the
     * same call as PaywallNavigator.createDirections.
     */
    fun paywallDirections(
        previousScreen: LegacyFindMethod,
        paywallId: LegacyVia,
        subscriptionSource: SubscriptionSource,
        closeMethod: PaywallCloseMethod,
    ): NavDirections = paywallNavigator.openPaywall(
        findMethod = previousScreen,
        via = paywallId,
        subscriptionSource = subscriptionSource,
        navPaywallCloseMethod = closeMethod,
        content = PaywallContent.TEASER,
    )
}
