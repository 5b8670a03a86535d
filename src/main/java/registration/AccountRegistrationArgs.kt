package registration

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The sign-up screen's arguments: where it was opened from (for logging) and the address to return to after sign-in.
 */
public data class AccountRegistrationArgs(
  public val origin: String? = null,
  public val source: String? = null,
  public val redirectUrl: String? = null,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AccountRegistrationArgs {
      bundle.setClassLoader(AccountRegistrationArgs::class.java.classLoader)
      return AccountRegistrationArgs(bundle.getString("origin"), bundle.getString("source"), bundle.getString("redirectUrl"))
    }
  }
}
