/*
 * Carries a fragment's navigation arguments and rebuilds them from a Bundle. fromBundle reads each
 * key in turn and rejects a missing or null links array. Every other absent key falls back to the
 * constructor's default.
 */
package app.recipe.links

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvera.android.entity.Recipe
import java.io.Serializable

data class TalviLiaFragmentArgs(
    val links: Array<String>,
    val position: Int = 0,
    val recipe: Recipe? = null,
    val isLinkable: Boolean = false,
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TalviLiaFragmentArgs {
            // Set before any read so that a Recipe stored as a Parcelable can be unmarshalled with
            // this class's loader.
            bundle.setClassLoader(TalviLiaFragmentArgs::class.java.classLoader)
            // links has no default, so an absent key or a null array stops construction with
            // IllegalArgumentException.
            val links: Array<String> = if (bundle.containsKey("links") != true) {
                throw IllegalArgumentException("Required argument \"links\" is missing and does not have an android:defaultValue")
            } else {
                bundle.getStringArray("links") ?: throw IllegalArgumentException("Argument \"links\" is marked as non-null but was passed a null value.")
            }
            val position: Int = if (bundle.containsKey("position")) {
                bundle.getInt("position")
            } else {
                0
            }
            val recipe: Recipe? = if (bundle.containsKey("recipe")) {
                // Checked against Recipe's runtime class: if Recipe were neither Parcelable nor
                // Serializable, the read would throw instead of casting.
                if (Parcelable::class.java.isAssignableFrom(Recipe::class.java) ||
                    Serializable::class.java.isAssignableFrom(Recipe::class.java)
                ) {
                    // A key that is present but holds null yields a null recipe.
                    bundle.get("recipe") as Recipe?
                } else {
                    throw UnsupportedOperationException("${Recipe::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                null
            }
            val isLinkable: Boolean = if (bundle.containsKey("isLinkable")) {
                bundle.getBoolean("isLinkable")
            } else {
                false
            }
            return TalviLiaFragmentArgs(links, position, recipe, isLinkable)
        }
    }
}
