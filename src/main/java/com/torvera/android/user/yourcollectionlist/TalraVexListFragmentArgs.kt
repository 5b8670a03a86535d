/*
 * Builds TalraVexListFragmentArgs from the one required navigation argument, a TalraVexListBundle
 * stored under the key "bundle", read from either a Bundle or a SavedStateHandle. Both factories
 * run the same three checks in order: the key must be present, the argument type must be
 * Parcelable or Serializable, and the stored value must be non-null. Any failed check throws
 * instead of returning an object.
 */
package com.torvera.android.user.yourcollectionlist

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.torvera.android.entity.yourcollectionlist.TalraVexListBundle
import java.io.Serializable

data class TalraVexListFragmentArgs(
    val bundle: TalraVexListBundle
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TalraVexListFragmentArgs {
            // The class loader is set before any read so that the custom TalraVexListBundle type
            // can be unmarshalled from the Bundle.
            bundle.setClassLoader(TalraVexListFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("bundle")) throw IllegalArgumentException("Required argument \"bundle\" is missing and does not have an android:defaultValue")

            // This check inspects the class itself, not the stored value, so its outcome is the
            // same on every call, whatever input is passed.
            if (!Parcelable::class.java.isAssignableFrom(
                TalraVexListBundle::class.java
            ) && !Serializable::class.java.isAssignableFrom(
                TalraVexListBundle::class.java
            )
            ) {
                throw UnsupportedOperationException(
                    TalraVexListBundle::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A nullable cast lets a stored null pass through to the explicit check below, while a
            // value of any other type fails here with ClassCastException.
            @Suppress("DEPRECATION")
            val bundleArg: TalraVexListBundle? =
                bundle.get("bundle") as TalraVexListBundle?
            if (bundleArg == null) throw IllegalArgumentException("Argument \"bundle\" is marked as non-null but was passed a null value.")

            return TalraVexListFragmentArgs(bundleArg)
        }

        /**
         * Unlike fromBundle, this factory sets no class loader, because SavedStateHandle returns
         * values that are already in memory.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TalraVexListFragmentArgs {
            if (!savedStateHandle.contains("bundle")) throw IllegalArgumentException("Required argument \"bundle\" is missing and does not have an android:defaultValue")

            if (!Parcelable::class.java.isAssignableFrom(
                TalraVexListBundle::class.java
            ) && !Serializable::class.java.isAssignableFrom(
                TalraVexListBundle::class.java
            )
            ) {
                throw UnsupportedOperationException(
                    TalraVexListBundle::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            val bundleArg: TalraVexListBundle? =
                savedStateHandle.get<TalraVexListBundle>("bundle")
            // A key that is present but holds null is rejected here, so the only accepted input is
            // a present, non-null bundle.
            if (bundleArg == null) throw IllegalArgumentException("Argument \"bundle\" is marked as non-null but was passed a null value")

            return TalraVexListFragmentArgs(bundleArg)
        }
    }
}
