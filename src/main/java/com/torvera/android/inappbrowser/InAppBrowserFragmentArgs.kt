/*
 * Carries one required InAppBrowserBundle stored under the key "bundle". It can be read from a
 * Bundle or from a SavedStateHandle, and written back with toBundle. Both readers throw
 * IllegalArgumentException when the key is absent or maps to null. All three paths throw
 * UnsupportedOperationException if the type is neither Parcelable nor Serializable.
 */
package com.torvera.android.inappbrowser

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.torvera.android.entity.inappbrowser.InAppBrowserBundle
import java.io.Serializable

data class InAppBrowserFragmentArgs(val bundle: InAppBrowserBundle) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(`bundle`: Bundle): InAppBrowserFragmentArgs {
            val __bundle = `bundle`
            // Set before reading so the stored parcelable is unmarshalled with this class's
            // loader.
            __bundle.classLoader = InAppBrowserFragmentArgs::class.java.classLoader
            val bundle : InAppBrowserBundle?
            if (__bundle.containsKey("bundle")) {
                // Checks the declared class, not the stored value, so the result is the same on
                // every call.
                if (Parcelable::class.java.isAssignableFrom(InAppBrowserBundle::class.java) ||
                        Serializable::class.java.isAssignableFrom(InAppBrowserBundle::class.java)) {
                    // The cast throws ClassCastException if the key holds a value of another type.
                    bundle = __bundle.get("bundle") as InAppBrowserBundle?
                } else {
                    throw UnsupportedOperationException(InAppBrowserBundle::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected separately from a missing key.
                if (bundle == null) {
                    throw IllegalArgumentException("Argument \"bundle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bundle\" is missing and does not have an android:defaultValue")
            }
            return InAppBrowserFragmentArgs(bundle)
        }

        /**
         * Runs the same checks as fromBundle but reads from the SavedStateHandle a ViewModel
         * receives, with no class loader step.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): InAppBrowserFragmentArgs {
            val os = savedStateHandle
            val bundle : InAppBrowserBundle?
            if (os.contains("bundle")) {
                if (Parcelable::class.java.isAssignableFrom(InAppBrowserBundle::class.java) ||
                        Serializable::class.java.isAssignableFrom(InAppBrowserBundle::class.java)) {
                    bundle = os.get<InAppBrowserBundle?>("bundle")
                } else {
                    throw UnsupportedOperationException(InAppBrowserBundle::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (bundle == null) {
                    throw IllegalArgumentException("Argument \"bundle\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bundle\" is missing and does not have an android:defaultValue")
            }
            return InAppBrowserFragmentArgs(bundle)
        }
    }

    public fun toBundle(): Bundle {
        val __outBundle = Bundle()
        // Parcelable is checked first, so a type that implements both is written as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(InAppBrowserBundle::class.java)) {
            __outBundle.putParcelable("bundle", this.bundle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InAppBrowserBundle::class.java)) {
            __outBundle.putSerializable("bundle", this.bundle as Serializable)
        } else {
            throw UnsupportedOperationException(InAppBrowserBundle::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __outBundle
    }
}
