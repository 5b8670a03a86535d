/*
 * Holds the editor's navigation arguments: the image Uri, a request code and a local-image flag.
 * They can be read from a Bundle or from a SavedStateHandle. Both readers apply the same rules:
 * the Uri must be present and non-null, otherwise they throw IllegalArgumentException. A missing
 * requestCode becomes -1 and a missing isLocalImage becomes true. The SavedStateHandle reader also
 * throws when requestCode or isLocalImage is present but null.
 */
package com.torvera.android.ui.views.media.editor2

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class ImageEditor2FragmentArgs(
    val imageUri: Uri,
    val requestCode: Int,
    val isLocalImage: Boolean,
) : NavArgs {

    public companion object ArgsFactory {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): ImageEditor2FragmentArgs {
            // The class loader is set before any value is read, so a stored Parcelable such as the
            // Uri can be rebuilt.
            bundle.setClassLoader(ImageEditor2FragmentArgs::class.java.classLoader)
            val `requestCode`: Int
            if (bundle.containsKey("requestCode")) {
                `requestCode` = bundle.getInt("requestCode")
            } else {
                // -1 means the caller passed no request code, and it is what the fragment then
                // returns in its result.
                `requestCode` = -1
            }

            val `imageUri`: Uri?
            if (bundle.containsKey("imageUri")) {
                // Uri is Parcelable, so this branch reads the stored value. A stored null passes
                // the nullable cast and is rejected just below.
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java) || Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    `imageUri` = bundle.get("imageUri") as Uri?
                } else {
                    throw UnsupportedOperationException(Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                if (`imageUri` == null) {
                    throw IllegalArgumentException("Argument \"imageUri\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"imageUri\" is missing and does not have an android:defaultValue")
            }

            val `isLocalImage`: Boolean
            if (bundle.containsKey("isLocalImage")) {
                `isLocalImage` = bundle.getBoolean("isLocalImage")
            } else {
                // An absent flag means the image is treated as local.
                `isLocalImage` = true
            }

            return ImageEditor2FragmentArgs(`imageUri`, `requestCode`, `isLocalImage`)
        }

        public fun fromSavedState(savedStateHandle: SavedStateHandle): ImageEditor2FragmentArgs {
            val `requestCode`: Int
            if (savedStateHandle.contains("requestCode")) {
                // A present key holding null throws here, while an absent key falls back to -1.
                // This matters because a SavedStateHandle can store null for a key.
                `requestCode` = savedStateHandle.get<Int?>("requestCode") ?: throw IllegalArgumentException("Argument \"requestCode\" of type integer does not support null values")
            } else {
                `requestCode` = -1
            }

            val `imageUri`: Uri?
            if (savedStateHandle.contains("imageUri")) {
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java) || Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    `imageUri` = savedStateHandle.get<Uri?>("imageUri")
                } else {
                    throw UnsupportedOperationException(Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                if (`imageUri` == null) {
                    throw IllegalArgumentException("Argument \"imageUri\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"imageUri\" is missing and does not have an android:defaultValue")
            }

            val `isLocalImage`: Boolean
            if (savedStateHandle.contains("isLocalImage")) {
                // Same rule as the request code: null throws, and only an absent key takes the
                // default of true.
                `isLocalImage` = savedStateHandle.get<Boolean?>("isLocalImage") ?: throw IllegalArgumentException("Argument \"isLocalImage\" of type boolean does not support null values")
            } else {
                `isLocalImage` = true
            }

            return ImageEditor2FragmentArgs(`imageUri`, `requestCode`, `isLocalImage`)
        }
    }
}
