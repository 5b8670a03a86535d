/*
 * Reads the single required userId navigation argument from either a Bundle or a SavedStateHandle.
 * Both factories apply the same checks in order: the key must be present, UserId must be
 * Parcelable or Serializable, and the stored value must be non-null. Any failed check throws
 * instead of falling back to a default.
 */
package com.torvera.android.userprofile.valrilia

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.torvera.android.entity.ids.UserId
import java.io.Serializable

data class BralaLiaComposeFragmentArgs(
    val userId: UserId
) : NavArgs {
    @Suppress("CanBeVal", "LocalVariableName")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BralaLiaComposeFragmentArgs {
            // Setting the class loader first lets the bundle unparcel the app's UserId class when
            // the value is read.
            bundle.setClassLoader(BralaLiaComposeFragmentArgs::class.java.classLoader)
            val __userId : UserId?
            if (bundle.containsKey("userId")) {
                // This check looks only at the UserId class, not at the stored value. If UserId
                // implemented neither interface, every read would end in
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(UserId::class.java) || Serializable::class.java.isAssignableFrom(UserId::class.java)) {
                    __userId = bundle.get("userId") as UserId?
                } else {
                    throw UnsupportedOperationException(UserId::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__userId == null) {
                    throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            }
            return BralaLiaComposeFragmentArgs(__userId)
        }

        /**
         * Follows the same rules as fromBundle but reads from a SavedStateHandle, which needs no
         * class loader step.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BralaLiaComposeFragmentArgs {
            val __userId : UserId?
            if (savedStateHandle.contains("userId")) {
                if (Parcelable::class.java.isAssignableFrom(UserId::class.java) || Serializable::class.java.isAssignableFrom(UserId::class.java)) {
                    __userId = savedStateHandle.get<UserId?>("userId")
                } else {
                    throw UnsupportedOperationException(UserId::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__userId == null) {
                    throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            }
            return BralaLiaComposeFragmentArgs(__userId)
        }
    }
}
