/*
 * Reads the profile's arguments from either a Bundle or a SavedStateHandle and always yields a
 * UserProfileComposeBundle. Both readers prefer an explicit "bundle" key. Without it, they build a
 * bundle from a user id and an optional logging context.
 */
package userprofile

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.User
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.userprofile.UserProfileComposeBundle

/**
 * Arguments of the user profile (Destinations.userProfile), in Safe Args' plain generated form. The actions that pass a
 * user's id instead of a bundle (actionGlobalUserProfile, actionUserProfile) give it as "userId" and "loggingContext"; the
 * handle reminder's actionUserProfile gives the "user" himself.
 */
data class UserProfileComposeFragmentArgs(
    val bundle: UserProfileComposeBundle
) : NavArgs {
    /**
     * Writes only "bundle", so a round trip through fromBundle always takes the explicit path.
     */
    fun toBundle(): Bundle = Bundle().apply { putParcelable("bundle", bundle) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserProfileComposeFragmentArgs {
            bundle.classLoader = UserProfileComposeFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("bundle")) {
                // The id is looked up in order: "userId" first, then the id of "user", and with
                // neither the call fails as a missing bundle. For example, a Bundle holding only
                // "user" yields that user's id with a null logging context.
                val userId = BundleCompat.getParcelable(bundle, "userId", UserId::class.java)
                    ?: BundleCompat.getParcelable(bundle, "user", User::class.java)?.userId
                    ?: throw IllegalArgumentException("Required argument \"bundle\" is missing and does not have an android:defaultValue")
                return UserProfileComposeFragmentArgs(
                    UserProfileComposeBundle(userId, BundleCompat.getParcelable(bundle, "loggingContext", LoggingContext::class.java))
                )
            }
            return UserProfileComposeFragmentArgs(
                BundleCompat.getParcelable(bundle, "bundle", UserProfileComposeBundle::class.java)
                    ?: throw IllegalArgumentException("Argument \"bundle\" is marked as non-null but was passed a null value.")
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): UserProfileComposeFragmentArgs {
            val userId = savedStateHandle.get<UserId>("userId") ?: savedStateHandle.get<User>("user")?.userId
            // As in fromBundle, an explicit "bundle" key wins here. With neither that key nor an
            // id, though, the error below speaks of a null value instead of a missing argument.
            if (!savedStateHandle.contains("bundle") && userId != null) {
                return UserProfileComposeFragmentArgs(UserProfileComposeBundle(userId, savedStateHandle["loggingContext"]))
            }
            return UserProfileComposeFragmentArgs(
                savedStateHandle.get<UserProfileComposeBundle>("bundle")
                    ?: throw IllegalArgumentException("Argument \"bundle\" is marked as non-null but was passed a null value")
            )
        }
    }
}
