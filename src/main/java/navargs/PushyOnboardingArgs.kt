/*
 * Reads the push onboarding's arguments from a Bundle. It defaults to the HOME type and no logging
 * context when these are absent.
 */
package navargs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvera.android.entity.LoggingContext
import notifprompt.PushyOnboardingType

/** Safe Args of the push onboarding (the home graph's pushyOnboardingFragment), in the generator's plain form. */
public data class PushyOnboardingArgs(
  public val onboardingType: PushyOnboardingType = PushyOnboardingType.HOME,
  public val loggingContext: LoggingContext? = null,
) : NavArgs {
  public companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    public fun fromBundle(bundle: Bundle): PushyOnboardingArgs {
      bundle.setClassLoader(PushyOnboardingArgs::class.java.classLoader)
      // Both a missing key and a stored null fall back to HOME. A value of another type fails the
      // cast with ClassCastException.
      val type = bundle.getSerializable("onboardingType") as PushyOnboardingType? ?: PushyOnboardingType.HOME
      // Read as any Parcelable and then cast. An absent key gives null.
      return PushyOnboardingArgs(type, bundle.getParcelable<Parcelable>("loggingContext") as LoggingContext?)
    }
  }
}
