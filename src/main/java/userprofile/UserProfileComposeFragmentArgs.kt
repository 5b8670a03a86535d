package userprofile

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.torvera.android.entity.userprofile.UserProfileComposeBundle

/**
 * Arguments of the user profile (Destinations.userProfile), in Safe Args' plain generated form.
 */
data class UserProfileComposeFragmentArgs(
    val bundle: UserProfileComposeBundle
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("bundle", bundle) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserProfileComposeFragmentArgs {
            bundle.classLoader = UserProfileComposeFragmentArgs::class.java.classLoader
            require(bundle.containsKey("bundle")) { "Required argument \"bundle\" is missing and does not have an android:defaultValue" }
            return UserProfileComposeFragmentArgs(
                BundleCompat.getParcelable(bundle, "bundle", UserProfileComposeBundle::class.java)
                    ?: throw IllegalArgumentException("Argument \"bundle\" is marked as non-null but was passed a null value.")
            )
        }
    }
}
