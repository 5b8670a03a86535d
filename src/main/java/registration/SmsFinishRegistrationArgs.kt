/*
 * Holds the one required token and carries it through a Bundle under the key temporaryUserToken.
 */
package registration

import android.os.Bundle
import androidx.navigation.NavArgs

public data class SmsFinishRegistrationArgs(
  public val temporaryUserToken: String,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("temporaryUserToken", this.temporaryUserToken)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SmsFinishRegistrationArgs {
      bundle.setClassLoader(SmsFinishRegistrationArgs::class.java.classLoader)
      // A missing key and a key holding null fail with different IllegalArgumentException
      // messages, so the error tells which case happened; no default value is used.
      val __temporaryUserToken : String?
      if (bundle.containsKey("temporaryUserToken")) {
        __temporaryUserToken = bundle.getString("temporaryUserToken")
        if (__temporaryUserToken == null) {
          throw IllegalArgumentException("Argument \"temporaryUserToken\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"temporaryUserToken\" is missing and does not have an android:defaultValue")
      }
      return SmsFinishRegistrationArgs(__temporaryUserToken)
    }
  }
}
