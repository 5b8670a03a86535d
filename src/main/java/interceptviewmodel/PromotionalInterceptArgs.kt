/*
 * Moves the promotion sheet's arguments into and out of a navigation Bundle. toBundle writes both
 * values under fixed keys, and fromBundle reads them back with the same keys. The metadata is
 * required, while the logging context may be absent.
 */
package interceptviewmodel

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.premium.promotions.PremiumInterceptMetadata

/** The premium promotion sheet's arguments, in Safe Args' plain form. */
public data class PromotionalInterceptArgs(
  public val promotionalIntercept: PremiumInterceptMetadata,
  public val loggingContext: LoggingContext? = null,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putParcelable("promotionalIntercept", this.promotionalIntercept)
    result.putParcelable("loggingContext", this.loggingContext)
    return result
  }

  public companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    public fun fromBundle(bundle: Bundle): PromotionalInterceptArgs {
      // Uses this class's loader so the Parcelable values can be unmarshalled.
      bundle.setClassLoader(PromotionalInterceptArgs::class.java.classLoader)
      // Missing or null metadata throws IllegalArgumentException with this message.
      val promotionalIntercept = requireNotNull(bundle.getParcelable<PremiumInterceptMetadata>("promotionalIntercept")) {
        "Required argument \"promotionalIntercept\" is missing"
      }
      // A missing logging context becomes null, matching the constructor default.
      return PromotionalInterceptArgs(promotionalIntercept, bundle.getParcelable("loggingContext"))
    }
  }
}
