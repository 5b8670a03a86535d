/*
 * Carries the search tab's optional query parameters through a navigation Bundle under the key
 * "queryParams". toBundle writes them and fromBundle reads them back. Both choose Parcelable or
 * Serializable storage by checking SearchQueryParams' class at run time.
 */
package com.torvera.android.search.tab

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvera.android.entity.search.SearchQueryParams
import java.io.Serializable

public data class SearchTabFragmentArgs(
  public val queryParams: SearchQueryParams? = null,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The class checks come out the same on every call, and a null queryParams is still stored, so
    // the key is present with a null value.
    if (Parcelable::class.java.isAssignableFrom(SearchQueryParams::class.java)) {
      result.putParcelable("queryParams", this.queryParams as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(SearchQueryParams::class.java)) {
      result.putSerializable("queryParams", this.queryParams as Serializable?)
    } else {
      throw UnsupportedOperationException(SearchQueryParams::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SearchTabFragmentArgs {
      // Setting this class loader before the read lets the bundle rebuild SearchQueryParams' own
      // class.
      bundle.setClassLoader(SearchTabFragmentArgs::class.java.classLoader)
      val __queryParams : SearchQueryParams?
      if (bundle.containsKey("queryParams")) {
        if (Parcelable::class.java.isAssignableFrom(SearchQueryParams::class.java) ||
            Serializable::class.java.isAssignableFrom(SearchQueryParams::class.java)) {
          __queryParams = bundle.get("queryParams") as SearchQueryParams?
        } else {
          throw UnsupportedOperationException(SearchQueryParams::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // An absent key gives null, the same as the constructor's default.
        __queryParams = null
      }
      return SearchTabFragmentArgs(__queryParams)
    }
  }
}
