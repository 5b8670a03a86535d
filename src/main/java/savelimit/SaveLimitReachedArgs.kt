/*
 * Moves the dialog's save limit through a Bundle under "limit"; fromBundle(toBundle()) gives the
 * same number back, for example 20 in and 20 out.
 */
package savelimit

import android.os.Bundle
import androidx.navigation.NavArgs

public data class SaveLimitReachedArgs(
  public val limit: Int,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("limit", this.limit)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SaveLimitReachedArgs {
      bundle.setClassLoader(SaveLimitReachedArgs::class.java.classLoader)
      val __limit : Int
      // There is no default, so a Bundle without "limit" throws instead of reading 0.
      if (bundle.containsKey("limit")) {
        __limit = bundle.getInt("limit")
      } else {
        throw IllegalArgumentException("Required argument \"limit\" is missing and does not have an android:defaultValue")
      }
      return SaveLimitReachedArgs(__limit)
    }
  }
}
