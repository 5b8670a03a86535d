/*
 * Carries the welcome's highlighted feature through a navigation Bundle. toBundle writes it as a
 * Serializable under the key "highlight", and fromBundle reads it back, falling back to
 * POPULAR_SEARCH when the key is absent.
 */
package welcomescreen

import android.os.Bundle
import androidx.navigation.NavArgs
import welcomemodel.WelcomeFeatureId

/** The welcome of a new subscriber's arguments: the feature it puts first. */
data class WelcomeNewPsUserFragmentArgs(val highlight: WelcomeFeatureId = WelcomeFeatureId.POPULAR_SEARCH) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putSerializable("highlight", highlight) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WelcomeNewPsUserFragmentArgs {
            // The class loader is set before reading, so the serialized enum resolves with this
            // app's classes.
            bundle.classLoader = WelcomeNewPsUserFragmentArgs::class.java.classLoader
            val highlight = if (bundle.containsKey("highlight")) {
                // A key that is present but holds null throws instead of falling back; only an
                // absent key gives the default.
                bundle.getSerializable("highlight") as WelcomeFeatureId? ?: throw IllegalArgumentException("Argument \"highlight\" is marked as non-null but was passed a null value.")
            } else {
                WelcomeFeatureId.POPULAR_SEARCH
            }
            return WelcomeNewPsUserFragmentArgs(highlight)
        }
    }
}
