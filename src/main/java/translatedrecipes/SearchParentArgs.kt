/*
 * Carries the search screen's one argument, the query parameters, into and out of a navigation
 * Bundle under the key "queryParams". toBundle chooses Parcelable or Serializable storage by
 * checking the class at runtime. fromBundle reads the value back and requires the key to be
 * present with a non-null value. A type that is neither Parcelable nor Serializable fails with
 * UnsupportedOperationException in both directions.
 */
package translatedrecipes

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvera.android.entity.search.SearchQueryParams
import java.io.Serializable

public data class SearchParentArgs(
  public val queryParams: SearchQueryParams,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The Parcelable check runs first, so a type that is both kinds is stored as a Parcelable.
    if (Parcelable::class.java.isAssignableFrom(SearchQueryParams::class.java)) {
      result.putParcelable("queryParams", this.queryParams as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SearchQueryParams::class.java)) {
      result.putSerializable("queryParams", this.queryParams as Serializable)
    } else {
      throw UnsupportedOperationException(SearchQueryParams::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SearchParentArgs {
      // The class loader is set before any read so the Bundle can unparcel the app's own query
      // type.
      bundle.setClassLoader(SearchParentArgs::class.java.classLoader)
      val __queryParams : SearchQueryParams?
      if (bundle.containsKey("queryParams")) {
        if (Parcelable::class.java.isAssignableFrom(SearchQueryParams::class.java) ||
            Serializable::class.java.isAssignableFrom(SearchQueryParams::class.java)) {
          __queryParams = bundle.get("queryParams") as SearchQueryParams?
        } else {
          throw UnsupportedOperationException(SearchQueryParams::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null fails with IllegalArgumentException, just like a
        // missing key.
        if (__queryParams == null) {
          throw IllegalArgumentException("Argument \"queryParams\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"queryParams\" is missing and does not have an android:defaultValue")
      }
      return SearchParentArgs(__queryParams)
    }
  }
}
