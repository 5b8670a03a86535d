/*
 * Moves the recipe view's single required argument, a RecipeViewBundle, into and out of an Android
 * Bundle under the key "recipeViewBundle". toBundle writes it and fromBundle reads it back with
 * the same key and type checks.
 */
package app.recipe.visit

import android.os.Bundle
import android.os.Parcelable
import com.torvera.android.entity.recipe.RecipeViewBundle
import java.io.Serializable
import androidx.navigation.NavArgs

data class RecipeViewFragmentArgs(
  val recipeViewBundle: RecipeViewBundle,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type implementing both interfaces is stored as Parcelable.
    // If it implements neither, the else branch throws UnsupportedOperationException.
    if (Parcelable::class.java.isAssignableFrom(RecipeViewBundle::class.java)) {
      result.putParcelable("recipeViewBundle", this.recipeViewBundle as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(RecipeViewBundle::class.java)) {
      result.putSerializable("recipeViewBundle", this.recipeViewBundle as Serializable)
    } else {
      throw UnsupportedOperationException(RecipeViewBundle::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RecipeViewFragmentArgs {
      // The class loader is set before any read so that a parcelled RecipeViewBundle can be
      // rebuilt from the bundle.
      bundle.classLoader = RecipeViewFragmentArgs::class.java.classLoader
      val __recipeViewBundle : RecipeViewBundle?
      if (bundle.containsKey("recipeViewBundle")) {
        if (!Parcelable::class.java.isAssignableFrom(RecipeViewBundle::class.java) &&
            !Serializable::class.java.isAssignableFrom(RecipeViewBundle::class.java)) {
          throw UnsupportedOperationException(RecipeViewBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A stored value of another type fails this cast with ClassCastException. A stored null
        // passes the cast and is rejected just below.
        __recipeViewBundle = bundle.get("recipeViewBundle") as RecipeViewBundle?
        if (__recipeViewBundle == null) {
          throw IllegalArgumentException("Argument \"recipeViewBundle\" is marked as non-null but was passed a null value.")
        }
      } else {
        // There is no default value, so a missing key always ends in this exception.
        throw IllegalArgumentException("Required argument \"recipeViewBundle\" is missing and does not have an android:defaultValue")
      }
      return RecipeViewFragmentArgs(__recipeViewBundle)
    }
  }
}
