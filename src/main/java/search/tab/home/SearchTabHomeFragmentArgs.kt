/*
 * Holds the search tab home's one required argument and moves it to and from a Bundle under the
 * key "searchQueryParams".
 */
package search.tab.home

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.torvera.android.entity.search.SearchQueryParams

/**
 * Arguments of the search tab home (Destinations.searchTabHome), in Safe Args' plain generated form.
 */
data class SearchTabHomeFragmentArgs(
    val searchQueryParams: SearchQueryParams
) : NavArgs {
    /**
     * Writes the params as a Parcelable under the same key that fromBundle reads.
     */
    fun toBundle(): Bundle = Bundle().apply { putParcelable("searchQueryParams", searchQueryParams) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchTabHomeFragmentArgs {
            // Sets this class's loader so that SearchQueryParams can be unparceled from the
            // bundle.
            bundle.classLoader = SearchTabHomeFragmentArgs::class.java.classLoader
            // If the key is missing, require throws IllegalArgumentException.
            require(bundle.containsKey("searchQueryParams")) { "Required argument \"searchQueryParams\" is missing and does not have an android:defaultValue" }
            // If the key is present but holds null, the elvis throws as well, so every result has
            // params.
            return SearchTabHomeFragmentArgs(
                BundleCompat.getParcelable(bundle, "searchQueryParams", SearchQueryParams::class.java)
                    ?: throw IllegalArgumentException("Argument \"searchQueryParams\" is marked as non-null but was passed a null value.")
            )
        }
    }
}
