/*
 * Navigation arguments for the user edit screen, rebuilt from a Bundle. Missing keys fall back to
 * defaults: true for allowTorveraIdEdit and NONE for editType.
 */
package app.profileedit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvera.android.entity.userprofile.UserProfileEditType
import java.io.Serializable

data class UserEditFragmentArgs(
    val allowTorveraIdEdit: Boolean = true,
    val editType: UserProfileEditType = UserProfileEditType.NONE
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserEditFragmentArgs {
            // Sets the class loader before reading, so a stored editType can be unmarshalled with
            // this class's loader.
            bundle.classLoader = UserEditFragmentArgs::class.java.classLoader
            return UserEditFragmentArgs(
                allowTorveraIdEdit = if (bundle.containsKey("allowTorveraIdEdit")) bundle.getBoolean("allowTorveraIdEdit") else true,
                editType = if (bundle.containsKey("editType")) {
                    // If UserProfileEditType is neither Parcelable nor Serializable, reading a
                    // present editType throws UnsupportedOperationException.
                    if (Parcelable::class.java.isAssignableFrom(UserProfileEditType::class.java) || Serializable::class.java.isAssignableFrom(
                            UserProfileEditType::class.java
                        )
                    ) {
                        // A present editType key holding null throws IllegalArgumentException
                        // instead of falling back to NONE.
                        bundle.get("editType") as UserProfileEditType? ?: throw IllegalArgumentException("Argument \"editType\" is marked as non-null but was passed a null value.")
                    } else {
                        throw UnsupportedOperationException(UserProfileEditType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else UserProfileEditType.NONE
            )
        }
    }
}
