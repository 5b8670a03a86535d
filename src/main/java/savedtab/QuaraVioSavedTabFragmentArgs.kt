/*
 * Converts two navigation arguments, a SearchQueryParams and a popularity flag, to and from a
 * Bundle. toBundle writes them under the keys "queryParams" and "isPopularitySearch", and
 * fromBundle reads those same keys back, so both methods must keep the strings in step. fromBundle
 * throws instead of using a default when either key is missing.
 */
package savedtab

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvera.android.entity.search.SearchQueryParams
import java.io.Serializable

data class QuaraVioSavedTabFragmentArgs(
    val queryParams: SearchQueryParams,
    val isPopularitySearch: Boolean
) : NavArgs {
    @Suppress("CyclomaticComplexMethod")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The storage form is chosen at runtime from the type. Parcelable is tried first, so a
        // class that implements both is stored as Parcelable, and Serializable is used only
        // otherwise.
        if (Parcelable::class.java.isAssignableFrom(SearchQueryParams::class.java)) {
            result.putParcelable("queryParams", this.queryParams as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SearchQueryParams::class.java)) {
            result.putSerializable("queryParams", this.queryParams as Serializable)
        } else {
            throw java.lang.UnsupportedOperationException(SearchQueryParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("isPopularitySearch", this.isPopularitySearch)
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("CyclomaticComplexMethod")
        fun fromBundle(bundle: Bundle): QuaraVioSavedTabFragmentArgs {
            // The class loader is set before any read so the bundle can rebuild SearchQueryParams,
            // which is an app class, when it unparcels.
            bundle.classLoader = QuaraVioSavedTabFragmentArgs::class.java.classLoader
            val __queryParams : SearchQueryParams?
            if (bundle.containsKey("queryParams")) {
                if (Parcelable::class.java.isAssignableFrom(SearchQueryParams::class.java) || Serializable::class.java.isAssignableFrom(SearchQueryParams::class.java)) {
                    // The nullable cast lets a stored null through to the check below, which turns
                    // it into an IllegalArgumentException that names the argument.
                    __queryParams = bundle.get("queryParams") as SearchQueryParams?
                    if (__queryParams == null) {
                        throw java.lang.IllegalArgumentException("Argument \"queryParams\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw java.lang.UnsupportedOperationException(SearchQueryParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"queryParams\" is missing and does not have an android:defaultValue")
            }
            val __isPopularitySearch : Boolean
            if (bundle.containsKey("isPopularitySearch")) {
                // This line runs only when the key exists, so a missing flag fails with an
                // exception instead of quietly reading false.
                __isPopularitySearch = bundle.getBoolean("isPopularitySearch")
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"isPopularitySearch\" is missing and does not have an android:defaultValue")
            }
            return QuaraVioSavedTabFragmentArgs(__queryParams, __isPopularitySearch)
        }
    }
}
