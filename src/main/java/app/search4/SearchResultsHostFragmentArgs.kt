/*
 * Carries a SearchQueryParams navigation argument to and from a Bundle under the key queryParams.
 * toBundle chooses putParcelable or putSerializable by checking at runtime which interface the
 * class implements, trying Parcelable first. fromBundle sets the class loader, requires the key,
 * casts the stored value back and rejects null.
 */
package app.search4

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvera.android.entity.search.SearchQueryParams
import java.io.Serializable

data class SearchResultsHostFragmentArgs(
    val queryParams: SearchQueryParams
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        when {
            Parcelable::class.java.isAssignableFrom(SearchQueryParams::class.java) ->
                putParcelable("queryParams", queryParams as Parcelable)

            Serializable::class.java.isAssignableFrom(SearchQueryParams::class.java) ->
                putSerializable("queryParams", queryParams as Serializable)

            else -> throw UnsupportedOperationException("${SearchQueryParams::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchResultsHostFragmentArgs {
            // Set before any read so a stored Parcelable can be rebuilt with this app's classes.
            bundle.classLoader = SearchResultsHostFragmentArgs::class.java.classLoader
            return SearchResultsHostFragmentArgs(
                queryParams = bundle.run {
                    // An absent key fails here, while a key present with a null value fails at the
                    // final null check, each with its own IllegalArgumentException message.
                    if (!containsKey("queryParams")) {
                        throw IllegalArgumentException("Required argument \"queryParams\" is missing and does not have an android:defaultValue")
                    }
                    // Both branches read the same untyped value; the check only makes a class that
                    // is neither Parcelable nor Serializable fail with
                    // UnsupportedOperationException.
                    val value = when {
                        Parcelable::class.java.isAssignableFrom(SearchQueryParams::class.java) ->
                            get("queryParams") as SearchQueryParams?

                        Serializable::class.java.isAssignableFrom(SearchQueryParams::class.java) ->
                            get("queryParams") as SearchQueryParams?

                        else -> throw UnsupportedOperationException("${SearchQueryParams::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                    }
                    value ?: throw IllegalArgumentException("Argument \"queryParams\" is marked as non-null but was passed a null value.")
                }
            )
        }
    }
}
