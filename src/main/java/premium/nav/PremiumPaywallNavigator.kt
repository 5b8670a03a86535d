/*
 * Builds the paywall navigation direction, checking only whether the premium feature is enabled.
 * Unlike PremiumFindMethodNavigator, it ignores subscription state and requires the caller to pass
 * a via explicitly.
 */
package premium.nav

import com.torvera.android.entity.DeepLink
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.premium.PaywallCloseMethod
import com.torvera.android.entity.premium.PaywallContent
import com.torvera.android.entity.premium.SubscriptionSource
import app.navigation.actions.NavigationActions
import premium.repository.PremiumInfoRepository
import androidx.navigation.NavDirections

class PremiumPaywallNavigator(
    private val premiumInfoRepository: PremiumInfoRepository
) {
    fun openPaywall(
        findMethod: LegacyFindMethod,
        via: LegacyVia,
        subscriptionSource: SubscriptionSource,
        navPaywallCloseMethod: PaywallCloseMethod = PaywallCloseMethod.BACK_ICON,
        query: String = "",
        content: PaywallContent,
        pinToolbar: Boolean = true,
        deepLink: DeepLink? = null,
    ): NavDirections =
        if (premiumInfoRepository.isPremiumFeatureEnabled()) {
            // With the feature enabled, via is passed through as given with no default, so the
            // caller chooses the paywall variant.
            NavigationActions.findMethodViaAction(
                findMethod = findMethod,
                via = via,
            )
        } else {
            // When the premium feature is disabled, every call returns the constant action,
            // whatever arguments were passed.
            NavigationActions.toConstantAction()
        }
}
