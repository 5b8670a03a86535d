/*
 * Carries two optional arguments for an inbox screen, both with defaults, and converts them to and
 * from a Bundle. toBundle writes loggingContext under whichever storable interface LoggingContext
 * implements. fromBundle reads each key only when it is present, so an empty Bundle gives
 * InboxFragmentArgs(null, false).
 */
package app.inbox

import android.os.Bundle
import android.os.Parcelable
import com.torvera.android.entity.LoggingContext
import java.io.Serializable
import androidx.navigation.NavArgs

data class InboxFragmentArgs(
    val loggingContext: LoggingContext? = null,
    val shouldHideToolbar: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val bundle = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is written as
        // Parcelable; a stored null is still written under the key.
        if (Parcelable::class.java.isAssignableFrom(LoggingContext::class.java)) {
            bundle.putParcelable("loggingContext", this.loggingContext as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LoggingContext::class.java)) {
            bundle.putSerializable("loggingContext", this.loggingContext as Serializable?)
        }
        bundle.putBoolean("shouldHideToolbar", this.shouldHideToolbar)
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InboxFragmentArgs {
            bundle.classLoader = InboxFragmentArgs::class.java.classLoader
            // An absent key yields null without the type check; a present key holding null also
            // yields null.
            val loggingContext: LoggingContext? = if (bundle.containsKey("loggingContext")) {
                if (!Parcelable::class.java.isAssignableFrom(LoggingContext::class.java)
                    && !Serializable::class.java.isAssignableFrom(LoggingContext::class.java)
                ) {
                    throw UnsupportedOperationException(
                        LoggingContext::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                bundle.get("loggingContext") as LoggingContext?
            } else {
                null
            }
            return InboxFragmentArgs(
                loggingContext,
                if (bundle.containsKey("shouldHideToolbar")) bundle.getBoolean("shouldHideToolbar") else false
            )
        }
    }
}
