/*
 * Rebuilds the main paywall's arguments from a Bundle. Only reading is defined here, with no
 * toBundle. findMethod, via and content are required, and each of the other fields falls back to
 * its constructor default when absent.
 */
package paywall

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import com.torvera.android.entity.premium.PaywallCloseMethod
import com.torvera.android.entity.premium.PaywallContent
import com.torvera.android.entity.premium.PremiumReferralCode
import com.torvera.android.entity.premium.SubscriptionSource

/** The main paywall's arguments (NavGraphDirections.actionPaywall), in Safe Args' plain form. */
public data class PaywallWrapperArgs(
  public val findMethod: FindMethod,
  public val via: Via,
  public val query: String = "",
  public val content: PaywallContent,
  public val referralCode: PremiumReferralCode? = null,
  public val subscriptionSource: SubscriptionSource = SubscriptionSource.NONE,
  public val toolbarColor: Int = android.R.attr.colorBackground,
  public val closeMethod: PaywallCloseMethod = PaywallCloseMethod.BACK_ICON,
  public val isScrollable: Boolean = true,
) : NavArgs {
  public companion object {
    /**
     * Static for Java callers, who can call PaywallWrapperArgs.fromBundle(bundle) directly.
     */
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PaywallWrapperArgs {
      // Set first so the Bundle can rebuild this module's Serializable and Parcelable argument
      // types.
      bundle.setClassLoader(PaywallWrapperArgs::class.java.classLoader)
      // Arguments are read in order, so an empty bundle fails on findMethod first. A bundle with
      // only the three required keys gives query "", a null referralCode, source NONE, BACK_ICON
      // and scrolling on. The toolbarColor default is the attribute id
      // android.R.attr.colorBackground, not a resolved colour.
      return PaywallWrapperArgs(
        findMethod = requireNotNull(bundle.getSerializable("findMethod") as FindMethod?) { "Required argument \"findMethod\" is missing" },
        via = requireNotNull(bundle.getSerializable("via") as Via?) { "Required argument \"via\" is missing" },
        query = bundle.getString("query") ?: "",
        content = requireNotNull(bundle.getSerializable("content") as PaywallContent?) { "Required argument \"content\" is missing" },
        referralCode = bundle.getParcelable("referralCode"),
        subscriptionSource = bundle.getSerializable("subscriptionSource") as SubscriptionSource? ?: SubscriptionSource.NONE,
        toolbarColor = bundle.getInt("toolbarColor", android.R.attr.colorBackground),
        closeMethod = bundle.getSerializable("closeMethod") as PaywallCloseMethod? ?: PaywallCloseMethod.BACK_ICON,
        isScrollable = bundle.getBoolean("isScrollable", true),
      )
    }
  }
}
