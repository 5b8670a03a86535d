/*
 * Moves the login screen's one optional argument, source, into and out of a navigation Bundle.
 */
package login

import android.os.Bundle
import androidx.navigation.NavArgs

public data class ProviderLoginFragmentArgs(
  public val source: String? = null,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("source", this.source)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ProviderLoginFragmentArgs {
      bundle.setClassLoader(ProviderLoginFragmentArgs::class.java.classLoader)
      // A missing key and a key holding null both give null, the same as the default.
      val __source : String?
      if (bundle.containsKey("source")) {
        __source = bundle.getString("source")
      } else {
        __source = null
      }
      return ProviderLoginFragmentArgs(__source)
    }
  }
}
