/*
 * Rebuilds the success screen's navigation arguments from a Bundle. fromBundle reads three keys in
 * order and throws IllegalArgumentException if "lorvibex" or "showFollowRecipeAuthorNudge" is
 * missing. It also throws if "lorvibex" holds null. "loggingContext" is optional and may be absent
 * or null.
 */
package comment.cooksnapsuccess

import android.os.Bundle
import android.os.Parcelable
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.lorvibex.Lorvibex
import java.io.Serializable
import androidx.navigation.NavArgs

/**
 * Instances are made either directly or through fromBundle below; only loggingContext may be null.
 */
data class LorvibexSuccessFragmentArgs(
    val lorvibex: Lorvibex,
    val showFollowRecipeAuthorNudge: Boolean,
    val loggingContext: LoggingContext?
) : NavArgs {
    companion object {
        /**
         * Makes fromBundle callable from Java as LorvibexSuccessFragmentArgs.fromBundle(bundle),
         * without going through Companion.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): LorvibexSuccessFragmentArgs {
            // Sets the app class loader so the Lorvibex and LoggingContext values in the bundle
            // can be unmarshalled.
            bundle.classLoader = LorvibexSuccessFragmentArgs::class.java.classLoader
            val __lorvibex : Lorvibex?
            if (bundle.containsKey("lorvibex")) {
                // Checked at runtime: a Lorvibex type that is neither Parcelable nor Serializable
                // throws instead of casting.
                if (Parcelable::class.java.isAssignableFrom(Lorvibex::class.java) ||
                    Serializable::class.java.isAssignableFrom(Lorvibex::class.java)) {
                     __lorvibex = bundle.get("lorvibex") as Lorvibex?
                } else {
                    throw UnsupportedOperationException(Lorvibex::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // lorvibex is required and non-null. A missing key and a present null key both
                // throw.
                if (__lorvibex == null) {
                    throw IllegalArgumentException("Argument \"lorvibex\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"lorvibex\" is missing and does not have an android:defaultValue")
            }
            val __showFollowRecipeAuthorNudge : Boolean
            if (bundle.containsKey("showFollowRecipeAuthorNudge")) {
                // getBoolean is reached only after containsKey, so its false default for a missing
                // key can never hide an absent argument.
                __showFollowRecipeAuthorNudge = bundle.getBoolean("showFollowRecipeAuthorNudge")
            } else {
                throw IllegalArgumentException("Required argument \"showFollowRecipeAuthorNudge\" is missing and does not have an android:defaultValue")
            }
            // Unlike lorvibex, a key holding null is accepted here, and a missing key gives null
            // instead of throwing.
            val __loggingContext : LoggingContext?
            if (bundle.containsKey("loggingContext")) {
                if (Parcelable::class.java.isAssignableFrom(LoggingContext::class.java) ||
                    Serializable::class.java.isAssignableFrom(LoggingContext::class.java)) {
                     // The cast is to a nullable type, so a stored null passes through as null.
                     __loggingContext = bundle.get("loggingContext") as LoggingContext?
                } else {
                    throw UnsupportedOperationException(LoggingContext::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __loggingContext = null
            }
            // __lorvibex is smart-cast to non-null here, because every path that leaves it null
            // throws above.
            return LorvibexSuccessFragmentArgs(__lorvibex, __showFollowRecipeAuthorNudge,
                    __loggingContext)
        }
    }
}
