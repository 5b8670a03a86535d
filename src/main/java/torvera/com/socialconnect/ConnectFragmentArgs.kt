/*
 * Holds the two required navigation arguments of the connect screen and rebuilds them from a
 * Bundle. fromBundle reads each key in turn and throws if a key is missing or holds null, so every
 * returned instance has non-null fields.
 */
package torvera.com.socialconnect

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class ConnectFragmentArgs(
    val serviceConfig: OAuthServiceConfig,
    val keyRequestCode: String
) : NavArgs {
    companion object {
        @JvmStatic
        @SuppressWarnings
        fun fromBundle(bundle: Bundle): ConnectFragmentArgs {
            // The config comes back as a Parcelable or Serializable object, so the bundle needs a
            // class loader that can load its class.
            bundle.setClassLoader(ConnectFragmentArgs::class.java.getClassLoader())
            val __serviceConfig : OAuthServiceConfig?
            if (bundle.containsKey("serviceConfig")) {
                // This type check runs at runtime, so a config type that is neither kind throws
                // even when the key is present.
                if (Parcelable::class.java.isAssignableFrom(OAuthServiceConfig::class.java) ||
                        Serializable::class.java.isAssignableFrom(OAuthServiceConfig::class.java)) {
                    __serviceConfig = bundle.get("serviceConfig") as OAuthServiceConfig?
                } else {
                    throw UnsupportedOperationException(OAuthServiceConfig::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__serviceConfig == null) {
                    throw IllegalArgumentException("Argument \"serviceConfig\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"serviceConfig\" is missing and does not have an android:defaultValue")
            }
            val __keyRequestCode : String?
            if (bundle.containsKey("keyRequestCode")) {
                // getString also returns null when the stored value is not a String, so such a
                // value fails the null check below.
                __keyRequestCode = bundle.getString("keyRequestCode")
                if (__keyRequestCode == null) {
                    throw IllegalArgumentException("Argument \"keyRequestCode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"keyRequestCode\" is missing and does not have an android:defaultValue")
            }
            return ConnectFragmentArgs(__serviceConfig, __keyRequestCode)
        }
    }
}
