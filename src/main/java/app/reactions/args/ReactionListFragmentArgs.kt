/*
 * Converts the arguments for a reaction list screen between a Bundle and typed fields. toBundle
 * writes each field under a key equal to its property name. It picks putParcelable or
 * putSerializable by checking at runtime which interface the type implements. fromBundle reads the
 * same key strings back, so both sides must agree on them. resourceType is required and non-null,
 * while loggingContext is optional and becomes null when its key is absent.
 */
package app.reactions.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.reactions.ReactionResourceType
import java.io.Serializable

data class ReactionListFragmentArgs(
    val resourceType: ReactionResourceType,
    val loggingContext: LoggingContext? = null
) : NavArgs {
    /**
     * The suppression covers casts the compiler flags, even though the branch taken has already
     * confirmed the type implements that interface.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle() = Bundle().apply {
        // Parcelable is checked first, so a type implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(com.torvera.android.entity.reactions.ReactionResourceType::class.java)) {
            putParcelable("resourceType",
                    this@ReactionListFragmentArgs.resourceType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(com.torvera.android.entity.reactions.ReactionResourceType::class.java)) {
            putSerializable("resourceType", this@ReactionListFragmentArgs.resourceType as
                    Serializable)
        } else {
            // resourceType is required, so an unsupported type throws here; loggingContext below
            // has no else branch, so an unsupported type just leaves its key out.
            throw UnsupportedOperationException(com.torvera.android.entity.reactions.ReactionResourceType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(com.torvera.android.entity.LoggingContext::class.java)) {
            putParcelable("loggingContext", this@ReactionListFragmentArgs.loggingContext)
        } else if (Serializable::class.java.isAssignableFrom(com.torvera.android.entity.LoggingContext::class.java)) {
            putSerializable("loggingContext", this@ReactionListFragmentArgs.loggingContext as
                    Serializable?)
        }
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReactionListFragmentArgs {
            // Setting the class loader lets the bundle unparcel the custom classes stored in it.
            bundle.classLoader = ReactionListFragmentArgs::class.java.classLoader
            return ReactionListFragmentArgs(
                    resourceType =
                    if (bundle.containsKey("resourceType")) {
                        if (Parcelable::class.java.isAssignableFrom(ReactionResourceType::class.java) ||
                                Serializable::class.java.isAssignableFrom(ReactionResourceType::class.java)) {
                            // A present key that holds null throws, just as a missing key does
                            // below.
                            bundle.get("resourceType") as com.torvera.android.entity.reactions.ReactionResourceType? ?: throw IllegalArgumentException("Argument \"resourceType\" is marked as non-null but was passed a null value.")
                        } else {
                            throw UnsupportedOperationException(ReactionResourceType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        }
                    } else {
                        throw IllegalArgumentException("Required argument \"resourceType\" is missing and does not have an android:defaultValue")
                    },
                    loggingContext =
                    if (bundle.containsKey("loggingContext")) {
                        if (Parcelable::class.java.isAssignableFrom(LoggingContext::class.java) ||
                                Serializable::class.java.isAssignableFrom(LoggingContext::class.java)) {
                            // Unlike resourceType, a null value here is accepted, giving the same
                            // result as an absent key.
                            bundle.get("loggingContext") as com.torvera.android.entity.LoggingContext?
                        } else {
                            throw UnsupportedOperationException(LoggingContext::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        }
                    } else {
                        null
                    }
                    )
        }
    }
}
