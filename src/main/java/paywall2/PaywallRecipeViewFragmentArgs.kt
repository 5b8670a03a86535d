/*
 * Reads the recipe paywall screen's navigation argument out of a Bundle into a typed holder;
 * fromBundle fails fast with an exception unless the "bundle" key holds a non-null
 * RecipeViewBundle.
 */
package paywall2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvera.android.entity.recipe.RecipeViewBundle
import java.io.Serializable

data class PaywallRecipeViewFragmentArgs(val bundle: RecipeViewBundle) : NavArgs {

    /**
     * Suppresses the warning for the deprecated untyped Bundle.get used below.
     */
    @Suppress("deprecation")
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): PaywallRecipeViewFragmentArgs {
            // Set before reading so the Parcelable or Serializable value is rebuilt with this
            // class's loader.
            bundle.classLoader = PaywallRecipeViewFragmentArgs::class.java.classLoader
            val __bundle: RecipeViewBundle?
            if (bundle.containsKey("bundle")) {
                if (Parcelable::class.java.isAssignableFrom(RecipeViewBundle::class.java) ||
                    Serializable::class.java.isAssignableFrom(RecipeViewBundle::class.java)
                ) {
                    __bundle = bundle.get("bundle") as RecipeViewBundle?
                } else {
                    throw UnsupportedOperationException(RecipeViewBundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, just like a missing key.
                if (__bundle == null) {
                    throw IllegalArgumentException("Argument \"bundle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bundle\" is missing and does not have an android:defaultValue")
            }
            return PaywallRecipeViewFragmentArgs(__bundle)
        }
    }
}
