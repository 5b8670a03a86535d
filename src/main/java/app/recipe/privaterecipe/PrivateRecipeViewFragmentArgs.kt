/*
 * Reads the required RecipeViewBundle navigation argument from a Bundle under the key
 * "recipeViewBundle". It fails with an exception when the key is missing or its value is null, so
 * a built instance always holds a non-null bundle.
 */
package app.recipe.privaterecipe

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvera.android.entity.recipe.RecipeViewBundle
import java.io.Serializable

data class PrivateRecipeViewFragmentArgs(
    val recipeViewBundle: RecipeViewBundle,
) : NavArgs {

    companion object {
        @JvmStatic
        @SuppressWarnings("unused")
        fun fromBundle(bundle: Bundle): PrivateRecipeViewFragmentArgs {
            // The class loader is set before any read, so that parcelable values can be
            // unmarshalled into this app's classes.
            bundle.classLoader = PrivateRecipeViewFragmentArgs::class.java.classLoader
            val __recipeViewBundle: RecipeViewBundle?
            when {
                bundle.containsKey("recipeViewBundle") -> {
                    // This tests the declared type, not the stored value. A value of some other
                    // type under the key fails the cast with ClassCastException.
                    if (Parcelable::class.java.isAssignableFrom(RecipeViewBundle::class.java) ||
                        Serializable::class.java.isAssignableFrom(RecipeViewBundle::class.java)
                    ) {
                        __recipeViewBundle = bundle.get("recipeViewBundle") as RecipeViewBundle?
                    } else {
                        throw UnsupportedOperationException(
                            RecipeViewBundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    // A key that is present but holds null is rejected here, just as a missing key
                    // is.
                    if (__recipeViewBundle == null) {
                        throw IllegalArgumentException("Argument \"recipeViewBundle\" is marked as non-null but was passed a null value.")
                    }
                }
                else -> throw IllegalArgumentException("Required argument \"recipeViewBundle\" is missing and does not have an android:defaultValue")
            }
            return PrivateRecipeViewFragmentArgs(__recipeViewBundle)
        }
    }
}
