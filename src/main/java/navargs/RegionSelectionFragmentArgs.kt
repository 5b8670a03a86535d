package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the region selection screen, as its action (NavigationActions.toRegionProvider) puts them:
 * the provider and the region it starts from, the analytics metadata's name, and the deep link to open after the
 * restart, handed on as the launcher's extras ([extras], the key GatewayActivityArgs reads).
 */
data class RegionSelectionFragmentArgs(
    val providerId: Int,
    val languageCode: String,
    val metadata: String? = null,
    val deepLinkRedirect: String? = null,
) : NavArgs {

    val extras: Bundle
        get() = Bundle().apply { putString("deepLinkRedirect", deepLinkRedirect) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegionSelectionFragmentArgs {
            bundle.setClassLoader(RegionSelectionFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("initialProviderId")) {
                throw IllegalArgumentException("Required argument \"initialProviderId\" is missing and does not have an android:defaultValue")
            }
            val regionCode = bundle.getString("initialRegionCode")
                ?: throw IllegalArgumentException("Argument \"initialRegionCode\" is marked as non-null but was passed a null value.")
            return RegionSelectionFragmentArgs(
                bundle.getInt("initialProviderId"),
                regionCode,
                bundle.getString("metadata"),
                bundle.getString("deepLinkRedirect"),
            )
        }
    }
}
