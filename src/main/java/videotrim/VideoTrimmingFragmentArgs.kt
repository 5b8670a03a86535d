/*
 * Rebuilds the video-trimming screen's navigation arguments from a Bundle. Each key is checked in
 * turn, and one of three things happens: a required argument that is missing throws
 * IllegalArgumentException, requestCode falls back to -1, and itemSelectedId falls back to null.
 * The parsed values are then passed to the data class constructor.
 */
package videotrim

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvera.android.entity.LocalId
import java.io.Serializable
import java.net.URI

data class VideoTrimmingFragmentArgs(
    val videoUri: URI,
    val duration: Long,
    val oldAttachmentId: LocalId?,
    val requestCode: Int,
    val itemSelectedId: LocalId?
) : NavArgs {
    companion object {
        /**
         * The Bundle.get results are cast to URI and LocalId without a type check, so a value of
         * another type fails at the cast with ClassCastException.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoTrimmingFragmentArgs {
            // Sets the Bundle's class loader to this class's loader before any values are read, so
            // that app-defined types such as LocalId can be unmarshalled.
            bundle.classLoader = VideoTrimmingFragmentArgs::class.java.classLoader
            val __videoUri : URI
            if (bundle.containsKey("videoUri")) {
                // This tests the declared class, not the stored value. Because java.net.URI
                // implements Serializable, this branch is the one taken.
                if (Parcelable::class.java.isAssignableFrom(URI::class.java) ||
                    Serializable::class.java.isAssignableFrom(URI::class.java)) {
                    // A key that is present but holds null is rejected here, because videoUri is
                    // non-null.
                    __videoUri = bundle.get("videoUri") as URI? ?:
                        throw IllegalArgumentException("Argument \"videoUri\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(URI::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"videoUri\" is missing " +
                        "and does not have an android:defaultValue")
            }
            val __duration : Long
            if (bundle.containsKey("duration")) {
                __duration = bundle.getLong("duration")
            } else {
                throw IllegalArgumentException("Required argument \"duration\" is missing " +
                        "and does not have an android:defaultValue")
            }
            val __requestCode : Int
            if (bundle.containsKey("requestCode")) {
                __requestCode = bundle.getInt("requestCode")
            } else {
                // A missing requestCode is not an error; it becomes -1.
                __requestCode = -1
            }
            val __itemSelectedId : LocalId?
            if (bundle.containsKey("itemSelectedId")) {
                if (Parcelable::class.java.isAssignableFrom(LocalId::class.java) ||
                    Serializable::class.java.isAssignableFrom(LocalId::class.java)) {
                    __itemSelectedId = bundle.get("itemSelectedId") as LocalId?
                } else {
                    throw UnsupportedOperationException(LocalId::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // itemSelectedId is optional. If the key is absent, the value is null.
                __itemSelectedId = null
            }
            val __oldAttachmentId : LocalId?
            if (bundle.containsKey("oldAttachmentId")) {
                if (Parcelable::class.java.isAssignableFrom(LocalId::class.java) ||
                    Serializable::class.java.isAssignableFrom(LocalId::class.java)) {
                    __oldAttachmentId = bundle.get("oldAttachmentId") as LocalId?
                } else {
                    throw UnsupportedOperationException(LocalId::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // oldAttachmentId may hold null, but its key must still be present. An absent key
                // throws, while a key stored with a null value yields null.
                throw IllegalArgumentException("Required argument \"oldAttachmentId\" is missing " +
                        "and does not have an android:defaultValue")
            }
            // Arguments are passed by position in declaration order, which differs from the order
            // they were parsed in.
            return VideoTrimmingFragmentArgs(__videoUri, __duration, __oldAttachmentId, __requestCode, __itemSelectedId)
        }
    }
}
