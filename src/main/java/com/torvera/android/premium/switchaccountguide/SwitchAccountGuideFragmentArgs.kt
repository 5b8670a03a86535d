/*
 * Rebuilds the screen's one required argument, a LegacyFindMethod, from either a SavedStateHandle
 * or a Bundle. Both paths run the same three checks in the same order. The key must exist, the
 * type must be Parcelable or Serializable, and the value must be non-null. Each failed check
 * throws instead of falling back to a default.
 */
package com.torvera.android.premium.switchaccountguide

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.torvera.android.entity.LegacyFindMethod
import java.io.Serializable

data class SwitchAccountGuideFragmentArgs(
    val findMethod: LegacyFindMethod
) : NavArgs {
    companion object {
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SwitchAccountGuideFragmentArgs {
            if (!savedStateHandle.contains("findMethod")) {
                throw IllegalArgumentException("Required argument \"findMethod\" is missing and does not have an android:defaultValue")
            } else {
                // This checks the class, not the value, so its outcome is the same on every call;
                // enums pass because they are Serializable.
                if (!Parcelable::class.java.isAssignableFrom(LegacyFindMethod::class.java) && !Serializable::class.java.isAssignableFrom(
                        LegacyFindMethod::class.java
                    )
                )
                    throw UnsupportedOperationException(
                        LegacyFindMethod::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                // The key can be present yet hold null, so the cast goes to a nullable type and
                // the null check follows it.
                val findMethod = savedStateHandle["findMethod"] as LegacyFindMethod?
                if (findMethod == null) {
                    throw IllegalArgumentException("Argument \"findMethod\" is marked as non-null but was passed a null value")
                } else {
                    return SwitchAccountGuideFragmentArgs(findMethod)
                }
            }
        }

        @JvmStatic
        fun fromBundle(bundle: Bundle): SwitchAccountGuideFragmentArgs {
            // Setting the class loader lets Parcelable values stored in the bundle be unmarshalled
            // with this class's loader when they are read.
            bundle.classLoader = SwitchAccountGuideFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("findMethod")) {
                throw IllegalArgumentException("Required argument \"findMethod\" is missing and does not have an android:defaultValue")
            } else {
                if (!Parcelable::class.java.isAssignableFrom(LegacyFindMethod::class.java) && !Serializable::class.java.isAssignableFrom(
                        LegacyFindMethod::class.java
                    )
                )
                    throw UnsupportedOperationException(
                        LegacyFindMethod::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                val findMethod = bundle["findMethod"] as LegacyFindMethod?
                if (findMethod == null) {
                    throw IllegalArgumentException("Argument \"findMethod\" is marked as non-null but was passed a null value.")
                } else {
                    return SwitchAccountGuideFragmentArgs(findMethod)
                }
            }
        }
    }
}
