/*
 * Models the inputs a paywall screen reports: view creation, user taps, back presses, refresh
 * requests and the proven-recipe section appearing. Several variants carry the same data as a
 * PaywallAction, such as OnOpenBilling's SKU id and offer.
 */
package fensavo.model

import com.torvera.android.analyticscontract.puree.logs.premium.PremiumAppStoreOpenLog
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.premium.billing.TorveraSku
import com.torvera.android.entity.premium.billing.SkuId
import com.torvera.android.entity.premium.perks.ProvenRecipeRank

sealed class PaywallEvent {
  data class OnViewCreated(val via: LegacyVia?, val findMethod: LegacyFindMethod?) : PaywallEvent()

  /**
   * isAnalyticsViewEvent travels with the SKU, matching the fields of PageState.NonPremium.
   */
  data class OnSubscribe(
    val sku: TorveraSku,
    val isAnalyticsViewEvent: Boolean
  ) : PaywallEvent()

  data class OnOpenAppStore(val buttonName: PremiumAppStoreOpenLog.ButtonName) : PaywallEvent()

  /**
   * Carries the recipe and rank but no SKU, unlike PaywallAction.GoToRecipePaywall, which also
   * needs one.
   */
  data class OnRecipeClicked(val recipeId: RecipeId, val rank: ProvenRecipeRank) : PaywallEvent()

  object OnCloseClicked : PaywallEvent()

  object OnRetryClicked : PaywallEvent()

  object OnBackPressed : PaywallEvent()

  object OnRefresh : PaywallEvent()

  object OnProvenRecipesShown : PaywallEvent()

  /**
   * offerId is nullable like GoToBilling's applyingSubscriptionOfferId, so billing can be
   * requested without an offer.
   */
  data class OnOpenBilling(val skuId: SkuId, val offerId: String?) : PaywallEvent()
}
