/*
 * Carries the find method that the ingredient list screen is opened with, and converts it to and
 * from a navigation Bundle under the key "findMethod". toBundle picks Parcelable or Serializable
 * storage by checking the type at runtime. fromBundle reads the value back and throws
 * IllegalArgumentException when the key is missing or holds null.
 */
package ingredients.list.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvera.android.entity.LegacyFindMethod
import java.io.Serializable

data class IngredientsListFragmentArgs(
    val findMethod: LegacyFindMethod
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both is stored as Parcelable. If
        // it implements neither, nothing can be stored and the call throws
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(LegacyFindMethod::class.java)) {
            result.putParcelable("findMethod", this.findMethod as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LegacyFindMethod::class.java)) {
            result.putSerializable("findMethod", this.findMethod as Serializable)
        } else {
            throw UnsupportedOperationException(
                LegacyFindMethod::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IngredientsListFragmentArgs {
            // Sets this class's loader on the bundle so the stored value can be unmarshalled into
            // its own class.
            bundle.classLoader = IngredientsListFragmentArgs::class.java.classLoader

            if (bundle.containsKey("findMethod")) {
                if (Parcelable::class.java.isAssignableFrom(LegacyFindMethod::class.java) ||
                        Serializable::class.java.isAssignableFrom(LegacyFindMethod::class.java)
                ) {
                    // get returns the value whichever way it was stored, so one cast covers both
                    // the Parcelable and the Serializable form.
                    val findMethod = bundle.get("findMethod") as LegacyFindMethod?
                    if (findMethod == null) {
                        throw IllegalArgumentException("Argument \"findMethod\" is marked as non-null but was passed a null value.")
                    }

                    return IngredientsListFragmentArgs(findMethod)
                } else {
                    throw UnsupportedOperationException(
                        LegacyFindMethod::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"findMethod\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
