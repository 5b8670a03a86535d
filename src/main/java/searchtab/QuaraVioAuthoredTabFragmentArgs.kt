/*
 * Holds navigation arguments for the tab fragment, written to and read from a Bundle under the
 * keys "queryParams" and "isPopularitySearch". fromBundle rejects a bundle in which either key is
 * missing or queryParams holds null.
 */
package searchtab

import android.os.Bundle
import android.os.Parcelable
import com.torvera.android.entity.search.SearchQueryParams
import java.io.Serializable
import androidx.navigation.NavArgs

data class QuaraVioAuthoredTabFragmentArgs(
    val queryParams: SearchQueryParams,
    val isPopularitySearch: Boolean

) : NavArgs {

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tried before Serializable, so a type implementing both is stored as
        // Parcelable.
        if (android.os.Parcelable::class.java.isAssignableFrom(SearchQueryParams::class.java)) {
            result.putParcelable("queryParams", this.queryParams as android.os.Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(SearchQueryParams::class.java)) {
            result.putSerializable("queryParams", this.queryParams as java.io.Serializable)
        } else {
            throw UnsupportedOperationException(
                SearchQueryParams::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.",
            )
        }
        // The flag is stored as a primitive boolean and read back with getBoolean.
        result.putBoolean("isPopularitySearch", this.isPopularitySearch)
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        fun fromBundle(bundle: Bundle): QuaraVioAuthoredTabFragmentArgs {
            // Uses this class's loader so that a parcelled SearchQueryParams can be unmarshalled.
            bundle.classLoader = QuaraVioAuthoredTabFragmentArgs::class.java.classLoader
            val __queryParams: SearchQueryParams?
            if (bundle.containsKey("queryParams")) {
                // Either storage form is read back with the same get-and-cast.
                if (Parcelable::class.java.isAssignableFrom(SearchQueryParams::class.java) ||
                    Serializable::class.java.isAssignableFrom(SearchQueryParams::class.java)
                ) {
                    // A stored value of another type makes this cast throw ClassCastException.
                    __queryParams = bundle.get("queryParams") as SearchQueryParams?
                } else {
                    throw UnsupportedOperationException(
                        SearchQueryParams::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum.",
                    )
                }
                // A key that is present but holds null is rejected as well.
                if (__queryParams == null) {
                    throw IllegalArgumentException(
                        "Argument \"queryParams\" is marked as non-null but was passed a null value.",
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"queryParams\" is missing and does not have an android:defaultValue")
            }
            val __isPopularitySearch: Boolean
            if (bundle.containsKey("isPopularitySearch")) {
                // getBoolean is only reached when the key exists, so its false default never hides
                // a missing argument.
                __isPopularitySearch = bundle.getBoolean("isPopularitySearch")
            } else {
                throw IllegalArgumentException("Required argument \"isPopularitySearch\" is missing and does not have an android:defaultValue")
            }
            return QuaraVioAuthoredTabFragmentArgs(__queryParams, __isPopularitySearch)
        }
    }
}
