/*
 * Carries the one required EditRecipeBundle argument for the recipe edit screen and moves it into
 * and out of an Android Bundle or a SavedStateHandle under the key "bundle". toBundle stores it as
 * Parcelable or Serializable, depending on which interface the type implements. fromBundle and
 * fromSavedStateHandle read it back and throw if the key is absent or holds null, so both readers
 * need a source written with that key.
 */
package recipe.edit

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.torvera.android.entity.recipe.EditRecipeBundle
import java.io.Serializable

data class RecipeEditComposeFragmentArgs(
  val bundle: EditRecipeBundle
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked before Serializable, so a type that implements both is stored with
    // putParcelable; a type that implements neither throws UnsupportedOperationException before
    // anything is stored.
    if (Parcelable::class.java.isAssignableFrom(EditRecipeBundle::class.java)) {
      result.putParcelable("bundle", this.bundle as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(EditRecipeBundle::class.java)) {
      result.putSerializable("bundle", this.bundle as Serializable)
    } else {
      throw UnsupportedOperationException(EditRecipeBundle::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object Companion {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RecipeEditComposeFragmentArgs {
      // The class loader is set before reading so that the stored EditRecipeBundle can be resolved
      // to this app's class when the bundle is unparcelled.
      bundle.setClassLoader(RecipeEditComposeFragmentArgs::class.java.getClassLoader())
      val __bundle : EditRecipeBundle?
      if (bundle.containsKey("bundle")) {
        if (Parcelable::class.java.isAssignableFrom(EditRecipeBundle::class.java) ||
            Serializable::class.java.isAssignableFrom(EditRecipeBundle::class.java)) {
          // A value of another type under the key fails this cast with ClassCastException rather
          // than with the argument exceptions below.
          __bundle = bundle.get("bundle") as EditRecipeBundle?
        } else {
          throw UnsupportedOperationException(EditRecipeBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected separately from a missing key, with its
        // own message.
        if (__bundle == null) {
          throw IllegalArgumentException("Argument \"bundle\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"bundle\" is missing and does not have an android:defaultValue")
      }
      return RecipeEditComposeFragmentArgs(__bundle)
    }

    /**
     * Follows the same rules as fromBundle but reads from the SavedStateHandle, so no class loader
     * is set first.
     */
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RecipeEditComposeFragmentArgs {
      val __bundle : EditRecipeBundle?
      if (savedStateHandle.contains("bundle")) {
        if (Parcelable::class.java.isAssignableFrom(EditRecipeBundle::class.java) ||
            Serializable::class.java.isAssignableFrom(EditRecipeBundle::class.java)) {
          __bundle = savedStateHandle.get("bundle")
        } else {
          throw UnsupportedOperationException(EditRecipeBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__bundle == null) {
          throw IllegalArgumentException("Argument \"bundle\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"bundle\" is missing and does not have an android:defaultValue")
      }
      return RecipeEditComposeFragmentArgs(__bundle)
    }
  }
}
