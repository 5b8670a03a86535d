/*
 * Moves one required UserProfileBundle through a Bundle under "userProfileBundle". It decides at
 * run time whether to store the value as Parcelable or as Serializable. Both directions throw
 * UnsupportedOperationException if the type is neither. fromBundle also rejects a missing key or a
 * null value with IllegalArgumentException.
 */
package userprofile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvera.android.entity.userprofile.UserProfileBundle
import java.io.Serializable

public data class UserProfileFragmentArgs(
  public val userProfileBundle: UserProfileBundle,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tried first, so a type that is both is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(UserProfileBundle::class.java)) {
      result.putParcelable("userProfileBundle", this.userProfileBundle as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(UserProfileBundle::class.java)) {
      result.putSerializable("userProfileBundle", this.userProfileBundle as Serializable)
    } else {
      throw UnsupportedOperationException(UserProfileBundle::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): UserProfileFragmentArgs {
      // Set before reading so that a parceled value can be unmarshalled with the app's classes.
      bundle.setClassLoader(UserProfileFragmentArgs::class.java.classLoader)
      val __userProfileBundle : UserProfileBundle?
      if (bundle.containsKey("userProfileBundle")) {
        if (Parcelable::class.java.isAssignableFrom(UserProfileBundle::class.java) ||
            Serializable::class.java.isAssignableFrom(UserProfileBundle::class.java)) {
          // Bundle.get returns whichever form was stored, so one cast serves both; a value of
          // another type under the key fails here with ClassCastException.
          __userProfileBundle = bundle.get("userProfileBundle") as UserProfileBundle?
        } else {
          throw UnsupportedOperationException(UserProfileBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__userProfileBundle == null) {
          throw IllegalArgumentException("Argument \"userProfileBundle\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userProfileBundle\" is missing and does not have an android:defaultValue")
      }
      return UserProfileFragmentArgs(__userProfileBundle)
    }
  }
}
