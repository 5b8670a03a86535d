/*
 * Builds this screen's argument object from a SavedStateHandle or from a Bundle, reading the
 * single entry under the key "deletedRecipeAlmeRexBundle". Both paths throw
 * IllegalArgumentException when the key is absent or holds null. Both throw
 * UnsupportedOperationException when DeletedRecipeAlmeRexBundle implements neither Parcelable nor
 * Serializable.
 */
package almerex.deletedrecipe

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.torvera.android.entity.lorvibex.DeletedRecipeAlmeRexBundle
import java.io.Serializable

/**
 * Navigation arguments for the deleted-recipe lorvibex detail screen. The single bundle argument
 * is required and non-null.
 */
data class DeletedRecipeAlmeRexFragmentArgs(
    val deletedRecipeAlmeRexBundle: DeletedRecipeAlmeRexBundle,
) : NavArgs {
    companion object {

        /**
         * The view model calls this path. It checks contains() before get() so that a missing key
         * and a stored null fail with different messages.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DeletedRecipeAlmeRexFragmentArgs {
            if (!savedStateHandle.contains("deletedRecipeAlmeRexBundle")) {
                throw IllegalArgumentException("Required argument \"deletedRecipeAlmeRexBundle\" is missing and does not have an android:defaultValue")
            }
            // The class being tested is fixed, so this runtime check gives the same answer on
            // every call. It only decides whether the value is read at all.
            val detailBundle =
                if (Parcelable::class.java.isAssignableFrom(DeletedRecipeAlmeRexBundle::class.java) ||
                    Serializable::class.java.isAssignableFrom(DeletedRecipeAlmeRexBundle::class.java)
                ) {
                    savedStateHandle.get<DeletedRecipeAlmeRexBundle>("deletedRecipeAlmeRexBundle")
                } else {
                    throw UnsupportedOperationException(DeletedRecipeAlmeRexBundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                    ?: throw IllegalArgumentException("Argument \"deletedRecipeAlmeRexBundle\" is marked as non-null but was passed a null value")
            return DeletedRecipeAlmeRexFragmentArgs(detailBundle)
        }

        @JvmStatic
        fun fromBundle(bundle: Bundle): DeletedRecipeAlmeRexFragmentArgs {
            // Setting this class's loader lets the Bundle unparcel app-defined Parcelable types
            // such as the detail bundle.
            bundle.classLoader = DeletedRecipeAlmeRexFragmentArgs::class.java.classLoader
            val detailBundle: DeletedRecipeAlmeRexBundle
            if (!bundle.containsKey("deletedRecipeAlmeRexBundle")) {
                throw IllegalArgumentException("Required argument \"deletedRecipeAlmeRexBundle\" is missing and does not have an android:defaultValue")
            } else {
                if (Parcelable::class.java.isAssignableFrom(DeletedRecipeAlmeRexBundle::class.java) ||
                    Serializable::class.java.isAssignableFrom(DeletedRecipeAlmeRexBundle::class.java)
                ) {
                    // Bundle.get returns Any?, so the value is cast to the nullable type and null
                    // then hits the elvis throw. A stored value of another type fails the cast
                    // with ClassCastException instead.
                    detailBundle =
                        bundle.get("deletedRecipeAlmeRexBundle") as DeletedRecipeAlmeRexBundle?
                            ?: throw IllegalArgumentException("Argument \"deletedRecipeAlmeRexBundle\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(DeletedRecipeAlmeRexBundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            return DeletedRecipeAlmeRexFragmentArgs(detailBundle)
        }
    }
}
