/*
 * Reads the one required navigation argument, findMethod, from a Bundle into an args object.
 * fromBundle throws an exception for a missing key, for a LegacyFindMethod type that is neither
 * Parcelable nor Serializable, and for a null value.
 */
package follow.recommendation

import android.os.Bundle
import android.os.Parcelable
import com.torvera.android.entity.LegacyFindMethod
import java.io.Serializable
import androidx.navigation.NavArgs

data class FollowRecommendationFragmentArgs(
    val findMethod: LegacyFindMethod
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FollowRecommendationFragmentArgs {
                // The class loader is set first so the bundle can unmarshal the app's
                // LegacyFindMethod class when the value is read.
                bundle.classLoader =
                    FollowRecommendationFragmentArgs::class.java.classLoader
                if (!bundle.containsKey("findMethod")) {
                    throw IllegalArgumentException("Required argument \"findMethod\" is missing and does not have an android:defaultValue")
                }
                if (!Parcelable::class.java.isAssignableFrom(LegacyFindMethod::class.java) &&
                    !Serializable::class.java.isAssignableFrom(LegacyFindMethod::class.java)
                ) {
                    throw UnsupportedOperationException(LegacyFindMethod::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A stored value of another type fails this cast with ClassCastException.
                val findMethod = bundle["findMethod"] as LegacyFindMethod?
                if (findMethod == null) {
                    throw IllegalArgumentException("Argument \"findMethod\" is marked as non-null but was passed a null value.")
                }
                return FollowRecommendationFragmentArgs(findMethod)
            }
        }
    }
