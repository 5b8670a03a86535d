package callingcode

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Safe Args of the calling-code choice (the home graph's callingCodeSelectionFragment), in the generator's plain form:
 * where it was opened from and the country to show as chosen, all optional.
 */
public data class CallingCodeSelectionFragmentArgs(
  public val selectionSource: String? = null,
  public val defaultCountryCode: String? = null,
  public val defaultCountryName: String? = null,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CallingCodeSelectionFragmentArgs {
      bundle.setClassLoader(CallingCodeSelectionFragmentArgs::class.java.classLoader)
      return CallingCodeSelectionFragmentArgs(
        bundle.getString("selectionSource"),
        bundle.getString("defaultCountryCode"),
        bundle.getString("defaultCountryName"),
      )
    }
  }
}
