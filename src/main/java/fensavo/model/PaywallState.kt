/*
 * Describes what the paywall screen shows: an error, a loading state, or a loaded page. The loaded
 * page combines a toolbar variant, a page variant and a list of benefits.
 */
package fensavo.model

import androidx.annotation.DrawableRes
import app.premium.perks.PremiumBenefit
import com.torvera.android.entity.Image
import com.torvera.android.entity.premium.billing.TorveraSku
import com.torvera.android.premium.nav.PremiumDrawables

sealed class PaywallState {
  object Error : PaywallState()

  object Loading : PaywallState()
  data class Success(
    val toolbarState: ToolbarState,
    val pageState: PageState,
    val benefits: List<PremiumBenefit>
  ) : PaywallState() {
    /**
     * Computed from pageState on each read, so it always agrees with it; true only for
     * PageState.Premium.
     */
    val isPremium: Boolean
      get() = pageState is PageState.Premium

    sealed class PageState {
      object Premium : PageState()

      /**
       * Only the non-premium page holds a SKU.
       */
      data class NonPremium(val sku: TorveraSku, val isAnalyticsViewEvent: Boolean) : PageState()
    }

    /**
     * Each variant fixes its drawable. UserImage keeps its drawable even when image is null.
     */
    sealed class ToolbarState(@DrawableRes val toolbarImageRes: Int) {
      object Placeholder : ToolbarState(PremiumDrawables.toolbarPlaceholder)

      data class UserImage(val image: Image?) : ToolbarState(PremiumDrawables.toolbarUserImage)
    }
  }
}
