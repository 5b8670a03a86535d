/*
 * Carries the one required "pricing" string for the free-trial expiry reminder dialog and rebuilds
 * it from a navigation Bundle.
 */
package app.freetrial.dialog

import android.os.Bundle
import androidx.navigation.NavArgs

data class FreeTrialExpiryReminderDialogArgs(val pricing: String) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FreeTrialExpiryReminderDialogArgs {
      bundle.classLoader = FreeTrialExpiryReminderDialogArgs::class.java.classLoader
      val __pricing : String?
      if (bundle.containsKey("pricing")) {
        __pricing = bundle.getString("pricing")
        if (__pricing == null) {
          throw IllegalArgumentException("Argument \"pricing\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"pricing\" is missing and does not have an android:defaultValue")
      }
      return FreeTrialExpiryReminderDialogArgs(__pricing)
    }
  }
}
