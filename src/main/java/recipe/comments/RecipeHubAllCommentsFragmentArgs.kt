/*
 * Carries the single navigation argument of the all-comments screen. fromBundle reads it back from
 * a Bundle under the key "initialData" and throws when the key is absent, when its value is null,
 * or when the type cannot be stored in a Bundle.
 */
package recipe.comments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvera.android.entity.RecipeHubAllCommentsInitialData
import java.io.Serializable

data class RecipeHubAllCommentsFragmentArgs(
    val initialData: RecipeHubAllCommentsInitialData,
) : NavArgs {

    companion object {

        @kotlin.jvm.JvmStatic
        fun fromBundle(bundle: Bundle): RecipeHubAllCommentsFragmentArgs
        {
            // Sets the class loader before any read, so the bundle can restore the stored value
            // with this app's classes.
            bundle.classLoader = RecipeHubAllCommentsFragmentArgs::class.java.classLoader
            val __initialData: RecipeHubAllCommentsInitialData?
            if (bundle.containsKey("initialData")) {
                // The check is made on the declared class rather than the stored value; a type
                // that is neither Parcelable nor Serializable is refused with
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(RecipeHubAllCommentsInitialData::class.java) ||
                    Serializable::class.java.isAssignableFrom(RecipeHubAllCommentsInitialData::class.java)) {
                    __initialData = bundle.get("initialData") as RecipeHubAllCommentsInitialData?
                } else {
                    throw UnsupportedOperationException(RecipeHubAllCommentsInitialData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected just like a missing key,
                // because the property is non-null.
                if (__initialData == null) {
                    throw IllegalArgumentException("Argument \"initialData\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"initialData\" is missing and does not have an android:defaultValue")
            }
            return RecipeHubAllCommentsFragmentArgs(__initialData)
        }
    }
}
