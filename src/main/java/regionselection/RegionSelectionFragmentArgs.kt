/*
 * Writes the four arguments into a Bundle and reads them back under their own names; toBundle
 * writes the two optional ones even when they are null.
 */
package regionselection

import android.os.Bundle
import androidx.navigation.NavArgs

/** The onboarding region list's arguments, in the generator's plain form. */
data class RegionSelectionFragmentArgs(
    val regionCode: String,
    val languageCode: String,
    val analyticsMetadata: String? = null,
    val origin: String? = null,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("regionCode", regionCode)
        putString("languageCode", languageCode)
        putString("analyticsMetadata", analyticsMetadata)
        putString("origin", origin)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegionSelectionFragmentArgs {
            bundle.classLoader = RegionSelectionFragmentArgs::class.java.classLoader
            // A missing or null regionCode or languageCode makes requireNotNull throw
            // IllegalArgumentException. An absent analyticsMetadata or origin just comes back
            // null, so toBundle followed by fromBundle gives an equal value.
            val regionCode = requireNotNull(bundle.getString("regionCode")) { "Required argument \"regionCode\" is missing" }
            val languageCode = requireNotNull(bundle.getString("languageCode")) { "Required argument \"languageCode\" is missing" }
            return RegionSelectionFragmentArgs(regionCode, languageCode, bundle.getString("analyticsMetadata"), bundle.getString("origin"))
        }
    }
}
