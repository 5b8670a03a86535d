/*
 * Carries the tips search's required, non-null query through a Bundle under "query". fromBundle
 * throws IllegalArgumentException when the key is absent or holds null, so a built instance always
 * has a query.
 */
package searchtips

import android.os.Bundle
import androidx.navigation.NavArgs

public data class SearchTipsFragmentArgs(
  public val query: String,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("query", this.query)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SearchTipsFragmentArgs {
      bundle.setClassLoader(SearchTipsFragmentArgs::class.java.classLoader)
      val __query : String?
      if (bundle.containsKey("query")) {
        __query = bundle.getString("query")
        if (__query == null) {
          throw IllegalArgumentException("Argument \"query\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"query\" is missing and does not have an android:defaultValue")
      }
      return SearchTipsFragmentArgs(__query)
    }
  }
}
