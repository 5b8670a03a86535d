/*
 * Rebuilds the search history screen's navigation arguments from a Bundle, which must hold a
 * non-null MyLibrarySearchHistoryBundle under the key "bundle".
 */
package mylibrary.search

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvera.android.entity.mylibrary.MyLibrarySearchHistoryBundle
import java.io.Serializable

data class MyLibrarySearchHistoryFragmentArgs(
  val bundle: MyLibrarySearchHistoryBundle,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MyLibrarySearchHistoryFragmentArgs {
      // Setting this class loader lets the Bundle unpack the app's own Parcelable or Serializable
      // classes.
      bundle.setClassLoader(MyLibrarySearchHistoryFragmentArgs::class.java.classLoader)
      val __bundle : MyLibrarySearchHistoryBundle?
      if (bundle.containsKey("bundle")) {
        // The check looks at the declared class, not the stored value, so it gives the same result
        // on every call.
        if (Parcelable::class.java.isAssignableFrom(MyLibrarySearchHistoryBundle::class.java) ||
            Serializable::class.java.isAssignableFrom(MyLibrarySearchHistoryBundle::class.java)) {
          // If the stored value has another type, this cast throws ClassCastException.
          __bundle = bundle.get("bundle") as MyLibrarySearchHistoryBundle?
        } else {
          throw UnsupportedOperationException(MyLibrarySearchHistoryBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected just like a missing key.
        if (__bundle == null) {
          throw IllegalArgumentException("Argument \"bundle\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"bundle\" is missing and does not have an android:defaultValue")
      }
      return MyLibrarySearchHistoryFragmentArgs(__bundle)
    }
  }
}
