/*
 * Defines the navigation outcomes a paywall can request: open billing for a SKU with an optional
 * offer, open a recipe paywall, go back, or open the app store.
 */
package fensavo.model

import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.premium.billing.TorveraSku
import com.torvera.android.entity.premium.billing.SkuId
import com.torvera.android.entity.premium.perks.ProvenRecipeRank

sealed class PaywallAction {
  data class GoToBilling(
    val skuId: SkuId,
    val applyingSubscriptionOfferId: String?
  ) : PaywallAction()

  data class GoToRecipePaywall(
    val recipeId: RecipeId,
    val rank: ProvenRecipeRank,
    val sku: TorveraSku
  ) : PaywallAction()

  /**
   * Stateless variants are singletons, so match them with `is` or by identity.
   */
  object GoBack : PaywallAction()

  object OpenAppStore : PaywallAction()
}
