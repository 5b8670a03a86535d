/*
 * Picks the navigation destination for a find method from premium state, which is read from
 * PremiumInfoRepository on each call. With the feature on, subscribers go straight to the find
 * method and others get the via action.
 */
package premium.nav

import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import app.navigation.actions.NavigationActions
import premium.repository.PremiumInfoRepository
import androidx.navigation.NavDirections

class PremiumFindMethodNavigator(
    private val premiumInfoRepository: PremiumInfoRepository,
) {
    fun openPaywall(
        findMethod: LegacyFindMethod,
        via: LegacyVia? = null,
    ): NavDirections =
        if (premiumInfoRepository.isPremiumFeatureEnabled()) {
            if (premiumInfoRepository.isSubscribed()) {
                NavigationActions.toFindMethod(findMethod)
            } else {
                // Non-subscribers get the via they were given, or STANDARD_PAYWALL when none is
                // passed.
                NavigationActions.findMethodViaAction(
                    findMethod = findMethod,
                    via = via ?: LegacyVia.STANDARD_PAYWALL,
                )
            }
        } else {
            // When the premium feature is off, subscription state is not checked and the constant
            // action is returned.
            NavigationActions.toConstantAction()
        }
}
