/*
 * Carries the saved container's one required argument, a UserId, into and out of a Bundle under
 * the key "userId". toBundle writes it as Parcelable or Serializable, whichever UserId implements,
 * and fromBundle reads it back. A missing or null value makes fromBundle throw, so a container
 * never gets built without a user.
 */
package saved

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvera.android.entity.ids.UserId
import java.io.Serializable

public data class SavedContainerFragmentArgs(
  public val userId: UserId,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a UserId that implements both is written with putParcelable.
    if (Parcelable::class.java.isAssignableFrom(UserId::class.java)) {
      result.putParcelable("userId", this.userId as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(UserId::class.java)) {
      result.putSerializable("userId", this.userId as Serializable)
    } else {
      throw UnsupportedOperationException(UserId::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SavedContainerFragmentArgs {
      // The class loader is set before reading so the Bundle can rebuild a parcelled UserId with
      // the app's classes.
      bundle.setClassLoader(SavedContainerFragmentArgs::class.java.classLoader)
      val __userId : UserId?
      if (bundle.containsKey("userId")) {
        if (Parcelable::class.java.isAssignableFrom(UserId::class.java) ||
            Serializable::class.java.isAssignableFrom(UserId::class.java)) {
          __userId = bundle.get("userId") as UserId?
        } else {
          throw UnsupportedOperationException(UserId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, just like a missing key.
        if (__userId == null) {
          throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
      }
      return SavedContainerFragmentArgs(__userId)
    }
  }
}
