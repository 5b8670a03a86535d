/*
 * Holds one required PayWallBundle under the key "bundle", in Safe Args' form. toBundle stores it
 * as a Parcelable or as a Serializable, depending on which interface PayWallBundle implements,
 * with Parcelable checked first. fromBundle accepts either form. It throws
 * IllegalArgumentException when the key is absent or holds null, and UnsupportedOperationException
 * when the type implements neither interface.
 */
package paywall

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvera.android.entity.premium.PayWallBundle
import java.io.Serializable

public data class PayWallFragmentArgs(
  public val bundle: PayWallBundle,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The checks are made on the class, not on the instance, so every call takes the same branch.
    if (Parcelable::class.java.isAssignableFrom(PayWallBundle::class.java)) {
      result.putParcelable("bundle", this.bundle as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PayWallBundle::class.java)) {
      result.putSerializable("bundle", this.bundle as Serializable)
    } else {
      throw UnsupportedOperationException(PayWallBundle::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PayWallFragmentArgs {
      // Needed before get so the stored PayWallBundle can be unmarshalled with this module's
      // classes.
      bundle.setClassLoader(PayWallFragmentArgs::class.java.classLoader)
      val __bundle : PayWallBundle?
      if (bundle.containsKey("bundle")) {
        if (Parcelable::class.java.isAssignableFrom(PayWallBundle::class.java) ||
            Serializable::class.java.isAssignableFrom(PayWallBundle::class.java)) {
          // The cast to PayWallBundle? turns a stored null into null, which the check below
          // rejects, while a value of another type throws ClassCastException.
          __bundle = bundle.get("bundle") as PayWallBundle?
        } else {
          throw UnsupportedOperationException(PayWallBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__bundle == null) {
          throw IllegalArgumentException("Argument \"bundle\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"bundle\" is missing and does not have an android:defaultValue")
      }
      return PayWallFragmentArgs(__bundle)
    }
  }
}
