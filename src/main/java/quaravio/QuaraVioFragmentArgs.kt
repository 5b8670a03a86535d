/*
 * Holds the two navigation arguments of the quaravio screen and rebuilds them from a Bundle. It
 * fails fast with an exception when an argument is missing, null or of an unsupported type.
 */
package quaravio

import android.os.Bundle
import android.os.Parcelable
import com.torvera.android.entity.search.SearchQueryParams
import java.io.Serializable
import androidx.navigation.NavArgs

data class QuaraVioFragmentArgs(
    val queryParams: SearchQueryParams,
    val isPopularitySearch: Boolean
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): QuaraVioFragmentArgs {
            // Sets the class loader so a Parcelable or Serializable SearchQueryParams can be read
            // from the Bundle with this app's classes.
            bundle.setClassLoader(QuaraVioFragmentArgs::class.java.classLoader)
            val containsQueryParams = bundle.containsKey("queryParams")
            val queryParams: SearchQueryParams? = when {
                containsQueryParams -> {
                    // This checks the class, not the value: unless SearchQueryParams implements
                    // Parcelable or Serializable, reading throws even when the key is present.
                    if (Parcelable::class.java.isAssignableFrom(SearchQueryParams::class.java) || Serializable::class.java.isAssignableFrom(
                            SearchQueryParams::class.java
                        )
                    ) {
                        bundle["queryParams"] as SearchQueryParams?
                    } else {
                        throw UnsupportedOperationException(
                            "${SearchQueryParams::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                }
                else -> {
                    throw IllegalArgumentException("Required argument \"queryParams\" is missing and does not have an android:defaultValue")
                }
            }

            @Suppress("IfThenToSafeAccess")
            if (queryParams == null) {
                throw IllegalArgumentException("Argument \"queryParams\" is marked as non-null but was passed a null value.")
            }

            val isPopularitySearch: Boolean = when {
                // Presence is checked first because getBoolean returns false for a missing key,
                // which would hide an absent argument.
                bundle.containsKey("isPopularitySearch") -> {
                    bundle.getBoolean("isPopularitySearch")
                }
                else -> {
                    throw IllegalArgumentException("Required argument \"isPopularitySearch\" is missing and does not have an android:defaultValue")
                }
            }

            return QuaraVioFragmentArgs(queryParams, isPopularitySearch)
        }
    }
}
