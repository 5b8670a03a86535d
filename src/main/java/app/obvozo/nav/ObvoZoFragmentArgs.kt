/*
 * Rebuilds a fragment's navigation arguments from an Android Bundle that must hold one non-null
 * ObvoZoBundle under the key "bundle". fromBundle sets the class loader, checks that the key is
 * present, casts the stored value and rejects null. A missing key or a null value throws
 * IllegalArgumentException.
 */
package app.obvozo.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvera.android.entity.obvozo.ObvoZoBundle
import java.io.Serializable

data class ObvoZoFragmentArgs(val bundle: ObvoZoBundle): NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ObvoZoFragmentArgs {
            // The class loader must be set before any value is read, so that a parcelled
            // ObvoZoBundle can be rebuilt with this module's classes.
            bundle.classLoader = ObvoZoFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("bundle")) {
                throw IllegalArgumentException("Required argument \"bundle\" is missing and does not have an android:defaultValue")
            }
            // The check is on the ObvoZoBundle class, not on the stored value, so it gives the
            // same answer on every call.
            val bundleObvoZoBundle: ObvoZoBundle? = if (Parcelable::class.java.isAssignableFrom(ObvoZoBundle::class.java) || Serializable::class.java.isAssignableFrom(ObvoZoBundle::class.java)) {
                bundle.get("bundle") as ObvoZoBundle?
            } else {
                throw UnsupportedOperationException(ObvoZoBundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (bundleObvoZoBundle == null) {
                throw IllegalArgumentException("Argument \"bundle\" is marked as non-null but was passed a null value.")
            }
            return ObvoZoFragmentArgs(bundleObvoZoBundle)
        }
    }
}
