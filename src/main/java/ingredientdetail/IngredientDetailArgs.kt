/*
 * Carries the two navigation arguments for the ingredient detail screen and converts them to and
 * from a Bundle. toBundle writes each value under its own key, choosing Parcelable or Serializable
 * by checking the declared type's class at runtime. fromBundle reads the same keys back, so the
 * key strings in both methods must stay identical. A missing key, a null value, or a type that is
 * neither Parcelable nor Serializable ends in an exception rather than a partial result.
 */
package ingredientdetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.ingredient.IngredientId
import java.io.Serializable

public data class IngredientDetailArgs(
 public val ingredientId: IngredientId,
 public val findMethod: LegacyFindMethod
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The check is on the declared class, not the runtime value, so every instance takes the same
    // branch, and Parcelable is tried before Serializable.
    if (Parcelable::class.java.isAssignableFrom(IngredientId::class.java)) {
      result.putParcelable("ingredientId", this.ingredientId as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(IngredientId::class.java)) {
      result.putSerializable("ingredientId", this.ingredientId as Serializable)
    } else {
      throw UnsupportedOperationException(IngredientId::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(LegacyFindMethod::class.java)) {
      result.putParcelable("findMethod", this.findMethod as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(LegacyFindMethod::class.java)) {
      result.putSerializable("findMethod", this.findMethod as Serializable)
    } else {
      throw UnsupportedOperationException(LegacyFindMethod::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): IngredientDetailArgs {
      // Setting the class loader lets the Bundle rebuild app-defined types such as IngredientId
      // when they are read back.
      bundle.setClassLoader(IngredientDetailArgs::class.java.getClassLoader())
      val __ingredientId : IngredientId?
      if (bundle.containsKey("ingredientId")) {
        if (Parcelable::class.java.isAssignableFrom(IngredientId::class.java) ||
            Serializable::class.java.isAssignableFrom(IngredientId::class.java)) {
          __ingredientId = bundle.get("ingredientId") as IngredientId?
        } else {
          throw UnsupportedOperationException(IngredientId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected separately from a missing key and gets
        // its own error message.
        if (__ingredientId == null) {
          throw IllegalArgumentException("Argument \"ingredientId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"ingredientId\" is missing and does not have an android:defaultValue")
      }
      val __findMethod : LegacyFindMethod?
      if (bundle.containsKey("findMethod")) {
        if (Parcelable::class.java.isAssignableFrom(LegacyFindMethod::class.java) ||
            Serializable::class.java.isAssignableFrom(LegacyFindMethod::class.java)) {
          __findMethod = bundle.get("findMethod") as LegacyFindMethod?
        } else {
          throw UnsupportedOperationException(LegacyFindMethod::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__findMethod == null) {
          throw IllegalArgumentException("Argument \"findMethod\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"findMethod\" is missing and does not have an android:defaultValue")
      }
      // Both locals are smart-cast to non-null here because every null or missing path above
      // throws.
      return IngredientDetailArgs(__ingredientId, __findMethod)
    }
  }
}
