/*
 * Performs the premium page's exits: back navigation, the billing screen, and the recipe paywall.
 * Everything goes through the context or graph of the NavController it was given.
 */
package app.premium.perks

import androidx.navigation.NavController
import app.navigation.actions.NavigationActions
import billing2.BillingRequestData
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.premium.billing.TorveraSku
import com.torvera.android.entity.premium.billing.SkuId
import com.torvera.android.entity.premium.perks.ProvenRecipeRank
import com.torvera.android.entity.premium.perks.RecipePaywallBundle
import com.torvera.android.premiumbilling.BillingActivity
import navigation.BackNavigation

class PremiumNavigator(private val navController: NavController) {

    fun navigateBack() {
        BackNavigation.navigateBack(navController.context)
    }

    fun navigateToBilling(skuId: SkuId, applyingSubscriptionOfferId: String?) {
        // Billing is a separate activity, not a graph destination. Its request is always tagged
        // with PREMIUM_PAGE, and a null offer id is passed through unchanged.
        val intent = BillingActivity.createIntent(
            navController.context,
            BillingRequestData(
                skuId = skuId,
                applyingSubscriptionOfferId = applyingSubscriptionOfferId,
                via = LegacyVia.PREMIUM_PAGE
            )
        )
        navController.context.startActivity(intent)
    }

    fun navigateToRecipePaywall(recipeId: RecipeId, rank: ProvenRecipeRank, torveraSku: TorveraSku) {
        // The paywall is always tagged with PREMIUM_PAGE_RECIPE_TEASER, so these visits stay
        // separate from billing opened through the premium page.
        val paywallBundle = RecipePaywallBundle(
            recipeId = recipeId,
            recipeRank = rank,
            torveraSku = torveraSku,
            via = LegacyVia.PREMIUM_PAGE_RECIPE_TEASER
        )
        val action = NavigationActions.toRecipePaywall(paywallBundle)
        // Unlike billing, this moves within the navigation graph, so the back stack is managed by
        // the NavController.
        navController.navigate(action)
    }
}
