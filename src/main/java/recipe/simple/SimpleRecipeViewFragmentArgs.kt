/*
 * Carries the three navigation arguments a simple recipe view needs and moves them into and out of
 * a Bundle under the keys "recipeId", "legacyFindMethod" and "findMethod". toBundle writes each
 * value with putString, putParcelable or putSerializable, and fromBundle reads the same keys back,
 * so both must keep the same key strings. Every argument is required, and fromBundle throws when a
 * key is missing or holds null.
 */
package recipe.simple

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.mobile.kmp.type.FindMethod
import java.io.Serializable

data class SimpleRecipeViewFragmentArgs(
    val recipeId: String,
    val legacyFindMethod: LegacyFindMethod,
    val findMethod: FindMethod,
) : NavArgs {
  /**
   * Chooses how to store each find method by checking its class; Parcelable is tried before
   * Serializable, so a type that is both is stored as a Parcelable.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("recipeId", this.recipeId)
    if (Parcelable::class.java.isAssignableFrom(LegacyFindMethod::class.java)) {
      result.putParcelable("legacyFindMethod", this.legacyFindMethod as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(LegacyFindMethod::class.java)) {
      result.putSerializable("legacyFindMethod", this.legacyFindMethod as Serializable)
    } else {
      // Reached only if LegacyFindMethod implements neither interface, which depends on the class
      // alone, so it fails on every call or on none.
      throw UnsupportedOperationException(LegacyFindMethod::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(FindMethod::class.java)) {
      result.putParcelable("findMethod", this.findMethod as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(FindMethod::class.java)) {
      result.putSerializable("findMethod", this.findMethod as Serializable)
    } else {
      throw UnsupportedOperationException(FindMethod::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SimpleRecipeViewFragmentArgs {
      // Sets the Bundle's class loader to this class's loader so that parcelled find-method values
      // can be unmarshalled when read.
      bundle.setClassLoader(SimpleRecipeViewFragmentArgs::class.java.getClassLoader())
      val __recipeId : String?
      if (bundle.containsKey("recipeId")) {
        // getString returns null both for a stored null and for a value of another type, and both
        // cases reach the exception below.
        __recipeId = bundle.getString("recipeId")
        if (__recipeId == null) {
          throw IllegalArgumentException("Argument \"recipeId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"recipeId\" is missing and does not have an android:defaultValue")
      }
      val __legacyFindMethod : LegacyFindMethod?
      if (bundle.containsKey("legacyFindMethod")) {
        if (Parcelable::class.java.isAssignableFrom(LegacyFindMethod::class.java) ||
                                Serializable::class.java.isAssignableFrom(LegacyFindMethod::class.java)) {
          // The cast is nullable, so a stored null passes it and is caught by the null check next;
          // a value of another type throws ClassCastException here.
          __legacyFindMethod = bundle.get("legacyFindMethod") as LegacyFindMethod?
        } else {
          throw UnsupportedOperationException(LegacyFindMethod::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__legacyFindMethod == null) {
          throw IllegalArgumentException("Argument \"legacyFindMethod\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"legacyFindMethod\" is missing and does not have an android:defaultValue")
      }
      val __findMethod : FindMethod?
      if (bundle.containsKey("findMethod")) {
        if (Parcelable::class.java.isAssignableFrom(FindMethod::class.java) ||
                                Serializable::class.java.isAssignableFrom(FindMethod::class.java)) {
          __findMethod = bundle.get("findMethod") as FindMethod?
        } else {
          throw UnsupportedOperationException(FindMethod::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__findMethod == null) {
          throw IllegalArgumentException("Argument \"findMethod\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"findMethod\" is missing and does not have an android:defaultValue")
      }
      // Named arguments make the order, which differs from the constructor's, harmless.
      return SimpleRecipeViewFragmentArgs(
          findMethod = __findMethod,
          legacyFindMethod = __legacyFindMethod,
          recipeId = __recipeId,
      )
    }
  }
}
