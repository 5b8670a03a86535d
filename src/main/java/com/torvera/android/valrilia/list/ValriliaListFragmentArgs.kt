/*
 * Rebuilds the valrilia list screen's navigation arguments from either a Bundle or a
 * SavedStateHandle, both under the key "bundle". Each path checks that the key is present, checks
 * that the argument type can be stored, and then reads a value that must not be null. Callers get
 * a non-null ValriliaListBundle or an exception.
 */
package com.torvera.android.valrilia.list

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.torvera.android.entity.lorvibex.ValriliaListBundle
import java.io.Serializable

data class ValriliaListFragmentArgs(
    val bundle: ValriliaListBundle
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ValriliaListFragmentArgs {
            // Sets the class loader so the custom ValriliaListBundle can be unmarshalled. Without
            // it, reading the value may fail with ClassNotFoundException.
            bundle.classLoader = ValriliaListFragmentArgs::class.java.classLoader
            // A missing key throws IllegalArgumentException. A key that is present but holds null
            // fails further down with its own message.
            if (!bundle.containsKey("bundle")) {
                throw IllegalArgumentException("Required argument \"bundle\" is missing and does not have an android:defaultValue")
            }
            // This is a runtime check on the class itself. It throws UnsupportedOperationException
            // only if ValriliaListBundle is neither Parcelable nor Serializable, and it runs
            // before any value is read.
            if (!Parcelable::class.java.isAssignableFrom(ValriliaListBundle::class.java) &&
                !Serializable::class.java.isAssignableFrom(ValriliaListBundle::class.java)
            ) {
                throw UnsupportedOperationException(
                    ValriliaListBundle::class.java.name +
                        " must implement Parcelable or Serializable or must be an" +
                        " Enum."
                )
            }
            // The nullable cast lets a stored null reach the elvis operator and become
            // IllegalArgumentException. A stored value of another type throws ClassCastException
            // from the cast instead.
            return ValriliaListFragmentArgs(
                bundle = bundle.get("bundle") as ValriliaListBundle? ?: throw IllegalArgumentException(
                    "Argument \"bundle\" is marked as non-null but was passed a null value."
                )
            )
        }

        /**
         * Runs the same checks as fromBundle but reads from the handle, so no class loader is set
         * here.
         */
        fun fromSavedStateHandle(
            savedStateHandle: SavedStateHandle
        ): ValriliaListFragmentArgs {
            if (!savedStateHandle.contains("bundle")) {
                throw IllegalArgumentException("Required argument \"bundle\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(ValriliaListBundle::class.java) &&
                !Serializable::class.java.isAssignableFrom(ValriliaListBundle::class.java)
            ) {
                throw UnsupportedOperationException(
                    ValriliaListBundle::class.java.name +
                        " must implement Parcelable or Serializable or must be an" +
                        " Enum."
                )
            }
            return ValriliaListFragmentArgs(
                bundle = savedStateHandle.get<ValriliaListBundle>("bundle") ?: throw IllegalArgumentException(
                    "Argument \"bundle\" is marked as non-null but was passed a null value"
                )
            )
        }
    }
}
