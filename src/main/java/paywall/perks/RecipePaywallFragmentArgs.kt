/*
 * Reads the required recipe paywall bundle out of a navigation argument Bundle. It throws when the
 * entry is absent or null, or when its type cannot be stored in a Bundle.
 */
package paywall.perks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvera.android.entity.premium.perks.RecipePaywallBundle
import java.io.Serializable

data class RecipePaywallFragmentArgs(
    val bundle: RecipePaywallBundle
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecipePaywallFragmentArgs {
            // The class loader must be set before reading so the Bundle can rebuild the custom
            // RecipePaywallBundle class.
            bundle.classLoader = RecipePaywallFragmentArgs::class.java.classLoader
            val __bundle: RecipePaywallBundle?
            if (!bundle.containsKey("bundle")) {
                throw IllegalArgumentException("Required argument \"bundle\" is missing and does not have an android:defaultValue")
            } else {
                // This test depends only on the class, not the data, so every call takes the same
                // branch.
                if (Parcelable::class.java.isAssignableFrom(RecipePaywallBundle::class.java) ||
                    Serializable::class.java.isAssignableFrom(RecipePaywallBundle::class.java)
                ) {
                    __bundle = bundle.get("bundle") as RecipePaywallBundle?
                    if (__bundle == null) {
                        throw IllegalArgumentException("Argument \"bundle\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(RecipePaywallBundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            // Every path that would leave __bundle unset or null throws first, so the value is
            // non-null here.
            return RecipePaywallFragmentArgs(__bundle)
        }
    }
}
