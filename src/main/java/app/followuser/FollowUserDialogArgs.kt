/*
 * Holds the two required arguments for a follow-user dialog, a user and a recipe id, and rebuilds
 * them from a Bundle. fromBundle checks user first and recipeId second, and throws on the first
 * missing, unstorable or null value. A caller therefore gets either a complete object or an
 * exception, never a partial one.
 */
package app.followuser

import android.os.Bundle
import android.os.Parcelable
import com.torvera.android.entity.User
import com.torvera.android.entity.ids.RecipeId
import java.io.Serializable
import androidx.navigation.NavArgs

data class FollowUserDialogArgs(
    val user: User,
    val recipeId: RecipeId
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FollowUserDialogArgs {
            // The class loader is set before any read so the bundle can unpack the stored User and
            // RecipeId objects with this module's classes.
            bundle.classLoader = FollowUserDialogArgs::class.java.classLoader
            if (!bundle.containsKey("user")) {
                throw IllegalArgumentException("Required argument \"user\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(User::class.java)
                && !Serializable::class.java.isAssignableFrom(User::class.java)
            ) {
                throw UnsupportedOperationException(
                    User::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            } else {
                // A key that is present but holds null passes containsKey and is rejected just
                // below; a value of another type fails this cast with ClassCastException.
                val user = bundle.get("user") as User?
                if (user == null) {
                    throw IllegalArgumentException("Argument \"user\" is marked as non-null but was passed a null value.")
                } else if (!bundle.containsKey("recipeId")) {
                    throw IllegalArgumentException("Required argument \"recipeId\" is missing and does not have an android:defaultValue")
                } else if (!Parcelable::class.java.isAssignableFrom(RecipeId::class.java)
                    && !Serializable::class.java.isAssignableFrom(RecipeId::class.java)
                ) {
                    throw UnsupportedOperationException(
                        RecipeId::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                } else {
                    // The same sequence as for user applies here: key present, storable type, then
                    // a non-null value.
                    val recipeId = bundle.get("recipeId") as RecipeId?
                    if (recipeId == null) {
                        throw IllegalArgumentException("Argument \"recipeId\" is marked as non-null but was passed a null value.")
                    } else {
                        return FollowUserDialogArgs(user, recipeId)
                    }
                }
            }
        }
    }
}
