/*
 * Carries the picker's mode through a Bundle under the key "args": toBundle writes it as a
 * Serializable and fromBundle reads it back.
 */
package picker

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.torvera.android.entity.LocationPickerMode

/** Navigation arguments of the location picker (the home graph's locationPicker): whose place is picked. */
data class LocationPickerArgs(
    val args: LocationPickerMode,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putSerializable("args", args) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LocationPickerArgs {
            // Lets deserialization find the LocationPickerMode class. A missing value, or one not
            // of that class, reads as null and throws.
            bundle.classLoader = LocationPickerArgs::class.java.classLoader
            val args = BundleCompat.getSerializable(bundle, "args", LocationPickerMode::class.java)
                ?: throw IllegalArgumentException("Required argument \"args\" is missing or null")
            return LocationPickerArgs(args)
        }
    }
}
