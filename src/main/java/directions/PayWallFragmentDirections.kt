/*
 * Supplies the paywall's navigation actions. One opens the subscription links screen with no
 * arguments. The other navigates the paywall to itself with a PayWallBundle and an
 * openPurchaseFlow flag, packed into a fresh Bundle under the keys bundle and openPurchaseFlow
 * each time the arguments are read.
 */
package directions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.premium.PayWallBundle
import java.io.Serializable

public class PayWallFragmentDirections private constructor() {
  private data class ActionPayWallFragmentSelf(
    public val bundle: PayWallBundle,
    public val openPurchaseFlow: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionPayWallFragmentSelf

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PayWallBundle::class.java)) {
          result.putParcelable("bundle", this.bundle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PayWallBundle::class.java)) {
          result.putSerializable("bundle", this.bundle as Serializable)
        } else {
          throw UnsupportedOperationException(PayWallBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A Boolean needs no type check and is stored directly.
        result.putBoolean("openPurchaseFlow", this.openPurchaseFlow)
        return result
      }
  }

  public companion object {
    /**
     * ActionOnlyNavDirections carries only the action id and an empty argument Bundle.
     */
    public fun actionGlobalSubscriptionLinksFragment(): NavDirections = ActionOnlyNavDirections(R.id.actionGlobalSubscriptionLinksFragment)
    public fun actionPayWallFragmentSelf(bundle: PayWallBundle, openPurchaseFlow: Boolean): NavDirections =
        ActionPayWallFragmentSelf(bundle, openPurchaseFlow)
  }
}
