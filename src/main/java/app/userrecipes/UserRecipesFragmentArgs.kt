/*
 * Holds the user id navigation argument and rebuilds it from a Bundle. It throws if the key is
 * missing, if UserId is neither Parcelable nor Serializable, or if the stored value is null.
 */
package app.userrecipes

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvera.android.entity.ids.UserId
import java.io.Serializable

data class UserRecipesFragmentArgs(val userId: UserId) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserRecipesFragmentArgs {
            // The class loader is set before any read so the bundle can unmarshal the app's UserId
            // type.
            bundle.classLoader = UserRecipesFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("userId")) {
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            }
            // This checks the declared UserId class, not the stored value, so it passes or fails
            // the same way for every bundle.
            if (!Parcelable::class.java.isAssignableFrom(UserId::class.java) &&
                !Serializable::class.java.isAssignableFrom(UserId::class.java)
            ) {
                throw UnsupportedOperationException(UserId::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            val userId = bundle.get("userId") as UserId?
                ?: throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.")
            return UserRecipesFragmentArgs(userId)
        }
    }
}
