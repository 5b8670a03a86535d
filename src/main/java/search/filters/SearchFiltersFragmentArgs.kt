/*
 * Holds the navigation arguments for the search filters screen and rebuilds them from a Bundle.
 * fromBundle throws IllegalArgumentException when query or searchFilters is missing or null.
 * totalRecipesCount falls back to 0 when it is absent.
 */
package search.filters

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvera.android.entity.search.filters.SearchFilters
import java.io.Serializable

public data class SearchFiltersFragmentArgs(
  public val query: String,
  public val searchFilters: SearchFilters,
  public val totalRecipesCount: Int,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SearchFiltersFragmentArgs {
      // Setting the class loader lets the bundle unparcel the app's SearchFilters type, which its
      // default loader may not find.
      bundle.setClassLoader(SearchFiltersFragmentArgs::class.java.classLoader)
      val __query : String?
      if (bundle.containsKey("query")) {
        __query = bundle.getString("query")
        if (__query == null) {
          throw IllegalArgumentException("Argument \"query\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"query\" is missing and does not have an android:defaultValue")
      }
      val __searchFilters : SearchFilters?
      if (bundle.containsKey("searchFilters")) {
        // This check depends only on the SearchFilters class. As a result, either every call reads
        // the value or every call throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(SearchFilters::class.java) ||
            Serializable::class.java.isAssignableFrom(SearchFilters::class.java)) {
          // The cast is unchecked against the stored value, so a value of another type throws
          // ClassCastException here.
          __searchFilters = bundle.get("searchFilters") as SearchFilters?
        } else {
          throw UnsupportedOperationException(SearchFilters::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected separately from a missing key.
        if (__searchFilters == null) {
          throw IllegalArgumentException("Argument \"searchFilters\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"searchFilters\" is missing and does not have an android:defaultValue")
      }
      val __totalRecipesCount : Int
      // For example, a bundle without this key yields 0, and one holding 12 yields 12.
      if (bundle.containsKey("totalRecipesCount")) {
        __totalRecipesCount = bundle.getInt("totalRecipesCount")
      } else {
        __totalRecipesCount = 0
      }
      return SearchFiltersFragmentArgs(__query, __searchFilters, __totalRecipesCount)
    }
  }
}
