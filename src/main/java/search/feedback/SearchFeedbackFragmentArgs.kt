/*
 * Holds the one required navigation argument for the search feedback screen and rebuilds it from a
 * Bundle. fromBundle checks in order that the key exists, that the argument type is Parcelable or
 * Serializable, and that the stored value is not null, and throws on the first check that fails.
 */
package search.feedback

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvera.android.entity.search.feedback.SearchResultsMetadata
import java.io.Serializable

data class SearchFeedbackFragmentArgs(
    val searchResultsMetadata: SearchResultsMetadata
) : NavArgs {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchFeedbackFragmentArgs {
            // The class loader is set before any read so the Bundle can restore app-defined
            // Parcelable or Serializable classes.
            bundle.classLoader = SearchFeedbackFragmentArgs::class.java.classLoader
            val __searchResultsMetadata: SearchResultsMetadata
            if (!bundle.containsKey("searchResultsMetadata")) {
                throw IllegalArgumentException("Required argument \"searchResultsMetadata\" is missing and does not have an android:defaultValue")
            } else {
                if (!Parcelable::class.java.isAssignableFrom(SearchResultsMetadata::class.java) &&
                    !Serializable::class.java.isAssignableFrom(SearchResultsMetadata::class.java)
                ) {
                    throw UnsupportedOperationException(
                        SearchResultsMetadata::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // The cast is to a nullable type, so a stored null reaches the elvis branch and
                // throws instead of failing the cast.
                __searchResultsMetadata =
                    bundle.get("searchResultsMetadata") as SearchResultsMetadata?
                        ?: throw IllegalArgumentException("Argument \"searchResultsMetadata\" is marked as non-null but was passed a null value.")
            }
            return SearchFeedbackFragmentArgs(__searchResultsMetadata)
        }
    }
}
