/*
 * Holds the two navigation arguments of the activity host screen and rebuilds them from either a
 * Bundle or a SavedStateHandle. Both readers use the same keys and the same defaults: a missing
 * loggingContext becomes null and a missing isMyNetworkTabSelectedByDefault becomes false.
 * ActivityHostViewModel reads them through fromSavedStateHandle to choose the tab that starts
 * selected.
 */
package app.activityhost

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.torvera.android.entity.LoggingContext
import java.io.Serializable

data class ActivityHostFragmentArgs(
    val loggingContext: LoggingContext? = null,
    val isMyNetworkTabSelectedByDefault: Boolean = false
) : NavArgs {
    @SuppressWarnings("CyclomaticComplexMethod", "LongMethod")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ActivityHostFragmentArgs {
            // The class loader is set before any read so that the bundle can unmarshal the
            // LoggingContext value.
            bundle.classLoader = ActivityHostFragmentArgs::class.java.classLoader
            val __loggingContext : LoggingContext?
            if (bundle.containsKey("loggingContext")) {
                // This check depends only on LoggingContext's declared class, so it gives the same
                // answer on every call. If that class is neither Parcelable nor Serializable, any
                // bundle that holds the key throws instead of being read.
                if (Parcelable::class.java.isAssignableFrom(LoggingContext::class.java) ||
                        Serializable::class.java.isAssignableFrom(LoggingContext::class.java)) {
                    __loggingContext = bundle.get("loggingContext") as LoggingContext?
                } else {
                    throw UnsupportedOperationException(LoggingContext::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __loggingContext = null
            }
            val __isMyNetworkTabSelectedByDefault : Boolean
            // A Bundle boolean cannot be null, so only a missing key needs the false default here.
            if (bundle.containsKey("isMyNetworkTabSelectedByDefault")) {
                __isMyNetworkTabSelectedByDefault = bundle.getBoolean("isMyNetworkTabSelectedByDefault")
            } else {
                __isMyNetworkTabSelectedByDefault = false
            }
            return ActivityHostFragmentArgs(__loggingContext, __isMyNetworkTabSelectedByDefault)
        }

        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ActivityHostFragmentArgs {
            val __loggingContext : LoggingContext?
            if (savedStateHandle.contains("loggingContext")) {
                if (Parcelable::class.java.isAssignableFrom(LoggingContext::class.java) ||
                        Serializable::class.java.isAssignableFrom(LoggingContext::class.java)) {
                    __loggingContext = savedStateHandle.get<LoggingContext?>("loggingContext")
                } else {
                    throw UnsupportedOperationException(LoggingContext::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __loggingContext = null
            }
            // This is nullable, unlike the Bundle path, because a SavedStateHandle can store an
            // explicit null under the key.
            val __isMyNetworkTabSelectedByDefault : Boolean?
            if (savedStateHandle.contains("isMyNetworkTabSelectedByDefault")) {
                __isMyNetworkTabSelectedByDefault = savedStateHandle.get<Boolean?>("isMyNetworkTabSelectedByDefault")
                // A key that is present but holds null is rejected rather than defaulted, because
                // the constructor field is a non-null Boolean. A key that is absent still falls
                // back to false.
                if (__isMyNetworkTabSelectedByDefault == null) {
                    throw IllegalArgumentException("Argument \"isMyNetworkTabSelectedByDefault\" of type boolean does not support null values")
                }
            } else {
                __isMyNetworkTabSelectedByDefault = false
            }
            return ActivityHostFragmentArgs(__loggingContext, __isMyNetworkTabSelectedByDefault)
        }
    }
}
