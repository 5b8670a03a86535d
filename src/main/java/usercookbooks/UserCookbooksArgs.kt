/*
 * Carries one required User between the fragment and a Bundle under the key "user". toBundle and
 * fromBundle undo each other, and fromBundle rejects both a missing key and a null value.
 */
package usercookbooks

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torvera.android.entity.User

/** The arguments of UserCookbooksFragment (the home graph's userCookbooks), in Safe Args' plain form: the user. */
public data class UserCookbooksArgs(
  public val user: User,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putParcelable("user", this.user)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): UserCookbooksArgs {
      // The class loader is set before reading so that the Parcelable User can be unmarshalled.
      bundle.setClassLoader(UserCookbooksArgs::class.java.classLoader)
      val __user: User? = if (bundle.containsKey("user")) bundle.get("user") as User? else
        throw IllegalArgumentException("Required argument \"user\" is missing and does not have an android:defaultValue")
      if (__user == null) {
        throw IllegalArgumentException("Argument \"user\" is marked as non-null but was passed a null value.")
      }
      return UserCookbooksArgs(__user)
    }
  }
}
