/*
 * Carries the single required search query parameters for the search suggestions screen and
 * rebuilds them from either a Bundle or a SavedStateHandle. Both factories check the same three
 * things in order: the key is present, the parameter type is Parcelable or Serializable, and the
 * stored value is non-null, throwing on the first failure.
 */
package search2

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.torvera.android.entity.search.SearchQueryParams
import java.io.Serializable
import androidx.navigation.NavArgs

data class SearchSuggestionsComposeFragmentArgs(
    val queryParams: SearchQueryParams
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchSuggestionsComposeFragmentArgs {
            // Sets the class loader before reading so the Bundle can unpack the stored query
            // parameters object using this app's classes.
            bundle.setClassLoader(SearchSuggestionsComposeFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("queryParams")) {
                throw IllegalArgumentException(
                    "Required argument \"queryParams\" is missing and does not have an android:defaultValue"
                )
            }
            // Checked on the class itself rather than the stored value, so it fails the same way
            // on every call regardless of what the Bundle holds.
            if (
                !Parcelable::class.java.isAssignableFrom(SearchQueryParams::class.java) &&
                !Serializable::class.java.isAssignableFrom(SearchQueryParams::class.java)
            ) {
                throw UnsupportedOperationException(
                    "${SearchQueryParams::class.java.name} must implement Parcelable or " +
                        "Serializable or must be an Enum."
                )
            }
            // A key that is present but holds null passes the first check and is rejected here; a
            // value of another type fails the cast with a ClassCastException.
            val value = bundle.get("queryParams") as SearchQueryParams?
                ?: throw IllegalArgumentException(
                    "Argument \"queryParams\" is marked as non-null but was passed a null value."
                )
            return SearchSuggestionsComposeFragmentArgs(value)
        }

        fun fromSavedStateHandle(
            savedStateHandle: SavedStateHandle
        ): SearchSuggestionsComposeFragmentArgs {
            if (!savedStateHandle.contains("queryParams")) {
                throw IllegalArgumentException(
                    "Required argument \"queryParams\" is missing and does not have an android:defaultValue"
                )
            }
            if (
                !Parcelable::class.java.isAssignableFrom(SearchQueryParams::class.java) &&
                !Serializable::class.java.isAssignableFrom(SearchQueryParams::class.java)
            ) {
                throw UnsupportedOperationException(
                    "${SearchQueryParams::class.java.name} must implement Parcelable or " +
                        "Serializable or must be an Enum."
                )
            }
            val value = savedStateHandle.get<SearchQueryParams>("queryParams")
                ?: throw IllegalArgumentException(
                    "Argument \"queryParams\" is marked as non-null but was passed a null value"
                )
            return SearchSuggestionsComposeFragmentArgs(value)
        }
    }
}
