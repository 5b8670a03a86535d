/*
 * Moves the search result screen's single argument to and from a Bundle under the key "bundle". It
 * picks the Parcelable or Serializable form from the argument type's class at runtime.
 */
package mylibrarysearch

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvera.android.entity.mylibrary.MyLibrarySearchResultBundle
import java.io.Serializable

public data class MyLibrarySearchResultFragmentArgs(
  public val bundle: MyLibrarySearchResultBundle,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The check is made against the class, not the instance, so every call takes the same branch.
    // Parcelable is tried first, then Serializable. A type that is neither throws
    // UnsupportedOperationException.
    if (Parcelable::class.java.isAssignableFrom(MyLibrarySearchResultBundle::class.java)) {
      result.putParcelable("bundle", this.bundle as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(MyLibrarySearchResultBundle::class.java)) {
      result.putSerializable("bundle", this.bundle as Serializable)
    } else {
      throw UnsupportedOperationException(MyLibrarySearchResultBundle::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MyLibrarySearchResultFragmentArgs {
      bundle.setClassLoader(MyLibrarySearchResultFragmentArgs::class.java.classLoader)
      val __bundle : MyLibrarySearchResultBundle?
      if (bundle.containsKey("bundle")) {
        if (Parcelable::class.java.isAssignableFrom(MyLibrarySearchResultBundle::class.java) ||
            Serializable::class.java.isAssignableFrom(MyLibrarySearchResultBundle::class.java)) {
          // The stored value is read untyped and cast. A value of another type stored under the
          // key fails here with ClassCastException.
          __bundle = bundle.get("bundle") as MyLibrarySearchResultBundle?
        } else {
          throw UnsupportedOperationException(MyLibrarySearchResultBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__bundle == null) {
          // Reached when the key exists but holds null. This message differs from the one for an
          // absent key.
          throw IllegalArgumentException("Argument \"bundle\" is marked as non-null but was passed a null value.")
        }
      } else {
        // Thrown when the key is absent entirely, since there is no default to fall back on.
        throw IllegalArgumentException("Required argument \"bundle\" is missing and does not have an android:defaultValue")
      }
      return MyLibrarySearchResultFragmentArgs(__bundle)
    }
  }
}
