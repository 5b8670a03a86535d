/*
 * Carries the two required navigation arguments of the preview fragment and rebuilds them from
 * either a Bundle or a SavedStateHandle. Both factories read the keys "selectedImageUris" and
 * "requestKey" and throw IllegalArgumentException when a key is absent or holds null, so a built
 * instance has non-null values. The equals, hashCode and toString overrides work on the array's
 * contents rather than its identity.
 */
package dorveto

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the selected image preview fragment.
 *
 * @property selectedImageUris: URIs of the selected images
 * @property requestKey: request key passed to the fragment
 */
data class DorveToFragmentArgs(
    val selectedImageUris: Array<String>,
    val requestKey: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DorveToFragmentArgs {
            // Sets the bundle's class loader before any value is read, so unparcelling uses the
            // loader that loaded this class.
            bundle.classLoader = DorveToFragmentArgs::class.java.classLoader
            val __selectedImageUris: Array<String>?
            if (bundle.containsKey("selectedImageUris")) {
                __selectedImageUris = bundle.getStringArray("selectedImageUris")
                if (__selectedImageUris == null) {
                    throw IllegalArgumentException("Argument \"selectedImageUris\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedImageUris\" is missing and does not have an android:defaultValue")
            }
            val __requestKey: String?
            if (bundle.containsKey("requestKey")) {
                __requestKey = bundle.getString("requestKey")
                if (__requestKey == null) {
                    throw IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"requestKey\" is missing and does not have an android:defaultValue")
            }
            return DorveToFragmentArgs(__selectedImageUris, __requestKey)
        }

        /**
         * Mirrors fromBundle but with no class loader step; get returns null both for an absent
         * key and for a stored null, which is why contains is checked before it.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DorveToFragmentArgs {
            val __selectedImageUris: Array<String>?
            if (savedStateHandle.contains("selectedImageUris")) {
                __selectedImageUris = savedStateHandle.get<Array<String>?>("selectedImageUris")
                if (__selectedImageUris == null) {
                    throw IllegalArgumentException("Argument \"selectedImageUris\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedImageUris\" is missing and does not have an android:defaultValue")
            }
            val __requestKey: String?
            if (savedStateHandle.contains("requestKey")) {
                __requestKey = savedStateHandle.get<String?>("requestKey")
                if (__requestKey == null) {
                    throw IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"requestKey\" is missing and does not have an android:defaultValue")
            }
            return DorveToFragmentArgs(__selectedImageUris, __requestKey)
        }
    }

    /**
     * Two instances holding different array objects with the same elements, such as ["a", "b"],
     * and the same requestKey compare equal here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || this::class != other::class) {
            return false
        }
        val that = other as DorveToFragmentArgs
        // contentEquals compares elements pairwise in order, so ["a", "b"] and ["b", "a"] are not
        // equal.
        if (!this.selectedImageUris.contentEquals(that.selectedImageUris)) {
            return false
        }
        if (this.requestKey != that.requestKey) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Uses contentHashCode so that instances equal by array contents also get the same hash,
        // which keeps this consistent with equals.
        var result = this.selectedImageUris.contentHashCode()
        result = 31 * result + this.requestKey.hashCode()
        return result
    }

    override fun toString(): String {
        // contentToString prints the elements, for example selectedImageUris=[a, b], instead of
        // the array's identity string.
        return "DorveToFragmentArgs(selectedImageUris=${this.selectedImageUris.contentToString()}, requestKey=${this.requestKey})"
    }
}
