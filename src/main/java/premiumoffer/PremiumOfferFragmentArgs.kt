/*
 * Carries the offer screen's one required argument through a navigation Bundle under the key
 * "bundle": toBundle writes it and fromBundle reads it back into new args. Both methods choose
 * between the Parcelable and Serializable paths by checking PremiumOfferBundle's class at run
 * time, so the same type decides how the value is written and how it is read.
 */
package premiumoffer

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvera.android.entity.premium.PremiumOfferBundle
import java.io.Serializable

public data class PremiumOfferFragmentArgs(
  public val offerBundle: PremiumOfferBundle,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type that is both is stored as a Parcelable.
    if (Parcelable::class.java.isAssignableFrom(PremiumOfferBundle::class.java)) {
      result.putParcelable("bundle", this.offerBundle as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PremiumOfferBundle::class.java)) {
      result.putSerializable("bundle", this.offerBundle as Serializable)
    } else {
      throw UnsupportedOperationException(PremiumOfferBundle::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PremiumOfferFragmentArgs {
      // The class loader is set before reading so that the stored value can be restored as
      // PremiumOfferBundle.
      bundle.setClassLoader(PremiumOfferFragmentArgs::class.java.classLoader)
      val __offerBundle : PremiumOfferBundle?
      if (bundle.containsKey("bundle")) {
        if (Parcelable::class.java.isAssignableFrom(PremiumOfferBundle::class.java) ||
            Serializable::class.java.isAssignableFrom(PremiumOfferBundle::class.java)) {
          __offerBundle = bundle.get("bundle") as PremiumOfferBundle?
        } else {
          throw UnsupportedOperationException(PremiumOfferBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, just as a missing key is.
        if (__offerBundle == null) {
          throw IllegalArgumentException("Argument \"offerBundle\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"offerBundle\" is missing and does not have an android:defaultValue")
      }
      return PremiumOfferFragmentArgs(__offerBundle)
    }
  }
}
