/*
 * Typed navigation arguments for the theme selection screen, read from a Bundle under the key
 * "ref". fromBundle checks three things before returning: the key is present, ThemeSelectionRef is
 * Parcelable or Serializable, and the stored value is not null. Each failed check throws its own
 * exception.
 */
package app.themeselection

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvera.android.entity.themeselection.ThemeSelectionRef
import java.io.Serializable

/**
 * Navigation arguments for the theme selection screen.
 */
data class ThemeSelectionFragmentArgs(
    val ref: ThemeSelectionRef,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ThemeSelectionFragmentArgs {
            // Sets the class loader so that a ThemeSelectionRef instance can be unmarshalled from
            // the bundle.
            bundle.setClassLoader(ThemeSelectionFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("ref")) {
                throw IllegalArgumentException("Required argument \"ref\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(ThemeSelectionRef::class.java) &&
                !Serializable::class.java.isAssignableFrom(ThemeSelectionRef::class.java)
            ) {
                throw UnsupportedOperationException(
                    ThemeSelectionRef::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A key that is present but mapped to null passes the containsKey check and then fails
            // here with IllegalArgumentException.
            val ref = bundle.get("ref") as ThemeSelectionRef?
                ?: throw IllegalArgumentException("Argument \"ref\" is marked as non-null but was passed a null value.")
            return ThemeSelectionFragmentArgs(ref)
        }
    }
}
