/*
 * Carries the verificationId navigation argument. toBundle stores it under "verificationId", and
 * fromBundle reads it back. fromBundle throws IllegalArgumentException when the key is missing or
 * holds null, so a built instance always has a non-null id.
 */
package smsverification

import android.os.Bundle
import androidx.navigation.NavArgs

public data class SmsVerificationArgs(
  public val verificationId: String,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("verificationId", this.verificationId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SmsVerificationArgs {
      bundle.setClassLoader(SmsVerificationArgs::class.java.classLoader)
      val __verificationId : String?
      if (bundle.containsKey("verificationId")) {
        __verificationId = bundle.getString("verificationId")
        // A key that is present but holds null fails with its own message, separate from a missing
        // key.
        if (__verificationId == null) {
          throw IllegalArgumentException("Argument \"verificationId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"verificationId\" is missing and does not have an android:defaultValue")
      }
      return SmsVerificationArgs(__verificationId)
    }
  }
}
