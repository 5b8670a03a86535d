/*
 * Rebuilds the fragment's single required recipe argument from a navigation Bundle, and throws
 * when the key is missing or holds null.
 */
package recipe.published

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvera.android.entity.Recipe
import java.io.Serializable

data class RecipePublishedFragmentArgs(
  val recipe: Recipe,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RecipePublishedFragmentArgs {
      // Sets the Bundle's class loader to this class's loader so that a parcelled Recipe can be
      // unmarshalled when read.
      bundle.setClassLoader(RecipePublishedFragmentArgs::class.java.getClassLoader())
      val __recipe : Recipe?
      if (bundle.containsKey("recipe")) {
        // The check is made on the Recipe class, not on the value, so it gives the same answer on
        // every call.
        if (Parcelable::class.java.isAssignableFrom(Recipe::class.java) ||
                                Serializable::class.java.isAssignableFrom(Recipe::class.java)) {
          __recipe = bundle.get("recipe") as Recipe?
        } else {
          throw UnsupportedOperationException(Recipe::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__recipe == null) {
          throw IllegalArgumentException("Argument \"recipe\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"recipe\" is missing and does not have an android:defaultValue")
      }
      return RecipePublishedFragmentArgs(__recipe)
    }
  }
}
