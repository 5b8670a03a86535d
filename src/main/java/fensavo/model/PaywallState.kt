package fensavo.model

import androidx.annotation.DrawableRes
import app.premium.perks.PremiumBenefit
import com.torvera.android.entity.Image
import com.torvera.android.entity.premium.billing.TorveraSku
import premium.drawables.ToolbarImageResources

sealed class PaywallState {
  object Error : PaywallState()

  object Loading : PaywallState()
  data class Success(
    val toolbarState: ToolbarState,
    val pageState: PageState,
    val items: List<PremiumBenefit>
  ) : PaywallState() {
    /**
     * This is derived from pageState alone, so there is no separate flag to keep in sync.
     */
    val isPremium: Boolean
      get() = pageState is PageState.Premium

    sealed class PageState {
      object Premium : PageState()

      data class NonPremium(val offer: TorveraSku, val neverPremium: Boolean) : PageState()
    }

    /**
     * Each variant fixes its drawable. User keeps USER_IMAGE even when userImage is null.
     */
    sealed class ToolbarState(@DrawableRes val toolbarImageRes: Int) {
      object Placeholder : ToolbarState(ToolbarImageResources.PLACEHOLDER)

      data class User(val userImage: Image?) : ToolbarState(ToolbarImageResources.USER_IMAGE)
    }
  }
}
