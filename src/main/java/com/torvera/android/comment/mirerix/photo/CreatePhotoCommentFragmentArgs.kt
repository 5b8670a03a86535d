/*
 * Holds the two required navigation arguments of the photo-comment fragment, the chosen image data
 * and whether an activity launched it directly, and rebuilds them from either a `Bundle` or a
 * `SavedStateHandle`. Both factories apply the same rules: a missing key or a `null` value throws
 * `IllegalArgumentException`. An `ImageChooserData` type that is neither `Parcelable` nor
 * `Serializable` throws `UnsupportedOperationException`. As a result, every instance carries a
 * non-null image and an explicit boolean.
 */
package com.torvera.android.comment.mirerix.photo

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.torvera.android.entity.ImageChooserData
import java.io.Serializable

data class CreatePhotoCommentFragmentArgs(
    val imageChooserData: ImageChooserData,
    val isLaunchFromActivity: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreatePhotoCommentFragmentArgs {
            // The bundle needs this class's loader so it can recreate the app-defined
            // `ImageChooserData` type stored inside it.
            bundle.classLoader = CreatePhotoCommentFragmentArgs::class.java.classLoader
            val __imageChooserData: ImageChooserData?
            if (bundle.containsKey("imageChooserData")) {
                // This tests the declared class rather than the stored value, so for a given build
                // it gives the same answer on every call.
                if (Parcelable::class.java.isAssignableFrom(ImageChooserData::class.java) ||
                    Serializable::class.java.isAssignableFrom(ImageChooserData::class.java)
                ) {
                    // `get` returns an untyped value; if the key holds an object of another type,
                    // the cast throws `ClassCastException`.
                    __imageChooserData = bundle.get("imageChooserData") as ImageChooserData?
                    if (__imageChooserData == null) {
                        throw IllegalArgumentException("Argument \"imageChooserData\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(ImageChooserData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"imageChooserData\" is missing and does not have an android:defaultValue")
            }
            val __isLaunchFromActivity: Boolean
            // `getBoolean` returns `false` for an absent key, so `containsKey` is what separates
            // "missing" from a real `false`.
            if (bundle.containsKey("isLaunchFromActivity")) {
                __isLaunchFromActivity = bundle.getBoolean("isLaunchFromActivity")
            } else {
                throw IllegalArgumentException("Required argument \"isLaunchFromActivity\" is missing and does not have an android:defaultValue")
            }
            return CreatePhotoCommentFragmentArgs(
                imageChooserData = __imageChooserData,
                isLaunchFromActivity = __isLaunchFromActivity
            )
        }

        /**
         * Applies the same validation as `fromBundle` to a `SavedStateHandle`; no class loader is
         * set on this path.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CreatePhotoCommentFragmentArgs {
            val __imageChooserData: ImageChooserData?
            if (savedStateHandle.contains("imageChooserData")) {
                if (Parcelable::class.java.isAssignableFrom(ImageChooserData::class.java) ||
                    Serializable::class.java.isAssignableFrom(ImageChooserData::class.java)
                ) {
                    __imageChooserData = savedStateHandle.get("imageChooserData")
                    if (__imageChooserData == null) {
                        throw IllegalArgumentException("Argument \"imageChooserData\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(ImageChooserData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"imageChooserData\" is missing and does not have an android:defaultValue")
            }
            // Declared nullable because the handle's generic getter can return `null`; a key
            // present with a `null` value is rejected instead of being read as `false`.
            val __isLaunchFromActivity: Boolean?
            if (savedStateHandle.contains("isLaunchFromActivity")) {
                __isLaunchFromActivity = savedStateHandle["isLaunchFromActivity"]
                if (__isLaunchFromActivity == null) {
                    throw IllegalArgumentException("Argument \"isLaunchFromActivity\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"isLaunchFromActivity\" is missing and does not have an android:defaultValue")
            }
            // Both locals are non-null here because every `null` branch above throws, so they pass
            // into the non-null constructor parameters.
            return CreatePhotoCommentFragmentArgs(
                imageChooserData = __imageChooserData,
                isLaunchFromActivity = __isLaunchFromActivity
            )
        }
    }
}
