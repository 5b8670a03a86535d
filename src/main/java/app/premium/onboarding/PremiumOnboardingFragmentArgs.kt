/*
 * Converts the optional deep link between a navigation Bundle and a typed args object under the
 * key "deepLink". toBundle and fromBundle must use the same key so that a round trip restores the
 * value, and a missing key yields null.
 */
package app.premium.onboarding

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvera.android.entity.DeepLink
import java.io.Serializable

data class PremiumOnboardingFragmentArgs(
    val deepLink: DeepLink? = null
) : NavArgs {

    fun toBundle(): Bundle =
        Bundle().apply {
            when {
                // Which branch runs depends only on whether DeepLink is Parcelable or
                // Serializable. If it is neither, nothing is written, and reading the bundle later
                // gives null.
                Parcelable::class.java.isAssignableFrom(DeepLink::class.java) -> {
                    putParcelable("deepLink", deepLink)
                }
                Serializable::class.java.isAssignableFrom(DeepLink::class.java) -> {
                    putSerializable("deepLink", deepLink as Serializable?)
                }
            }
        }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PremiumOnboardingFragmentArgs {
            // Setting the class loader lets the bundle rebuild app classes such as DeepLink when
            // it reads its contents.
            bundle.classLoader = PremiumOnboardingFragmentArgs::class.java.classLoader
            val __deepLink : DeepLink?
            if (bundle.containsKey("deepLink")) {
                if (Parcelable::class.java.isAssignableFrom(DeepLink::class.java) ||
                        Serializable::class.java.isAssignableFrom(DeepLink::class.java)) {
                    // The value stored under the key is cast. A value of another type fails with
                    // ClassCastException, and a stored null gives null.
                    __deepLink = bundle.get("deepLink") as DeepLink?
                } else {
                    // Reached only when the key is present and DeepLink is neither Parcelable nor
                    // Serializable.
                    throw UnsupportedOperationException(DeepLink::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __deepLink = null
            }
            return PremiumOnboardingFragmentArgs(
                    __deepLink
            )
        }
    }

}
