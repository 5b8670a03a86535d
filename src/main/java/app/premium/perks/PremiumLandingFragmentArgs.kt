/*
 * Navigation arguments for the premium landing screen, carrying one optional LoggingContext
 * rebuilt from a Bundle.
 */
package app.premium.perks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvera.android.entity.LoggingContext
import java.io.Serializable

data class PremiumLandingFragmentArgs(
    val loggingContext: LoggingContext? = null
) : NavArgs {

    @Suppress("UNCHECKED_CAST")
    companion object {
        @Suppress("DEPRECATION")
        @JvmStatic
        fun fromBundle(bundle: Bundle): PremiumLandingFragmentArgs {
            // Setting the class loader lets the Parcelable or Serializable value unmarshal with
            // this module's classes.
            bundle.classLoader = PremiumLandingFragmentArgs::class.java.classLoader
            // A missing key and a key stored with a null value both produce null.
            val loggingContext: LoggingContext? = if (bundle.containsKey("loggingContext")) {
                // The check runs at read time and only when the key is present. If LoggingContext
                // were neither Parcelable nor Serializable, this would throw.
                if (Parcelable::class.java.isAssignableFrom(LoggingContext::class.java) ||
                    Serializable::class.java.isAssignableFrom(LoggingContext::class.java)
                ) {
                    // Uses the deprecated untyped Bundle getter, hence the DEPRECATION suppression
                    // above.
                    bundle["loggingContext"] as LoggingContext?
                } else {
                    throw UnsupportedOperationException(LoggingContext::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                null
            }
            return PremiumLandingFragmentArgs(loggingContext)
        }
    }
}
