/*
 * Converts the one required navigation argument, a CommentThreadBundle stored under the key
 * "bundle", between a typed object and an Android Bundle or SavedStateHandle. toBundle writes the
 * value, while fromBundle and fromSavedStateHandle read it back. Both readers throw if the key is
 * absent or holds null, and the writer and readers must agree on the key string. Which Bundle call
 * is used depends on whether CommentThreadBundle implements Parcelable or Serializable, checked at
 * run time.
 */
package comment.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.torvera.android.entity.comment.CommentThreadBundle
import java.io.Serializable
import androidx.navigation.NavArgs

data class CommentThreadComposeFragmentArgs(
    val bundle: CommentThreadBundle
) : NavArgs {
    /**
     * @throws UnsupportedOperationException if the Java type of argument can't be put in Bundle.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(CommentThreadBundle::class.java)) {
            result.putParcelable("bundle", this.bundle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CommentThreadBundle::class.java)) {
            result.putSerializable("bundle", this.bundle as Serializable)
        } else {
            // Reached only when CommentThreadBundle implements neither interface, so no Bundle can
            // be built.
            throw UnsupportedOperationException(
                    CommentThreadBundle::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CommentThreadComposeFragmentArgs {
            // The class loader is set before reading so the Bundle can find CommentThreadBundle's
            // class when it restores the stored value.
            bundle.classLoader = CommentThreadComposeFragmentArgs::class.java.classLoader
            val __bundle : CommentThreadBundle?
            if (bundle.containsKey("bundle")) {
                if (Parcelable::class.java.isAssignableFrom(CommentThreadBundle::class.java) ||
                        Serializable::class.java.isAssignableFrom(CommentThreadBundle::class.java)) {
                    // The cast to a nullable type lets a stored null get through to the explicit
                    // check below, while a value of any other type fails the cast.
                    __bundle = bundle.get("bundle") as CommentThreadBundle?
                    if (__bundle == null) {
                        throw IllegalArgumentException("Argument \"bundle\" is marked as non-null " +
                                "but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(
                            CommentThreadBundle::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // There is no default for this argument, so a missing key is an error rather than
                // a fallback value.
                throw IllegalArgumentException("Required argument \"bundle\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return CommentThreadComposeFragmentArgs(__bundle)
        }

        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                CommentThreadComposeFragmentArgs {
            val __bundle : CommentThreadBundle?
            if (savedStateHandle.contains("bundle")) {
                if (Parcelable::class.java.isAssignableFrom(CommentThreadBundle::class.java) ||
                        Serializable::class.java.isAssignableFrom(CommentThreadBundle::class.java)) {
                    // The indexed get takes its expected type from the declared type of __bundle.
                    __bundle = savedStateHandle["bundle"]
                    if (__bundle == null) {
                        throw IllegalArgumentException("Argument \"bundle\" is marked as non-null " +
                                "but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(CommentThreadBundle::class.java.name +
                            " must implement Parcelable or Serializable " +
                            "or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bundle\" is missing and " +
                        "does not have an android:defaultValue")
            }
            // __bundle is non-null here, because every other branch above throws.
            return CommentThreadComposeFragmentArgs(__bundle)
        }
    }
}
