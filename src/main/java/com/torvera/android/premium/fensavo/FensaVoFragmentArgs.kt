/*
 * Converts two required navigation arguments, findMethod and via, between a typed object and
 * either a Bundle or a SavedStateHandle. toBundle writes each value under its own string key, and
 * fromBundle and fromSavedStateHandle read the same keys back to rebuild the object, so the key
 * strings must match across all three methods. Storage is picked by checking each argument's class
 * against Parcelable, then Serializable. Neither reader falls back to a default: a missing key, a
 * null value or a type that is neither Parcelable nor Serializable ends in an exception.
 */
package com.torvera.android.premium.fensavo

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import java.io.Serializable

public data class FensaVoFragmentArgs(
  public  val findMethod: LegacyFindMethod,
  public  val via: LegacyVia
 ) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the declared class, not on the value, so every call takes the same
        // branch. Parcelable is tested first, so a type that implements both interfaces is stored
        // as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(LegacyFindMethod::class.java)) {
            result.putParcelable("findMethod", this.findMethod as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LegacyFindMethod::class.java)) {
            result.putSerializable("findMethod", this.findMethod as Serializable)
        } else {
            // Reached only when the type implements neither interface. Enums count as Serializable
            // through java.lang.Enum, so they take the branch above.
            throw UnsupportedOperationException(LegacyFindMethod::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Same selection as for findMethod, applied to the second key.
        if (Parcelable::class.java.isAssignableFrom(LegacyVia::class.java)) {
            result.putParcelable("via", this.via as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LegacyVia::class.java)) {
            result.putSerializable("via", this.via as Serializable)
        } else {
            throw UnsupportedOperationException(LegacyVia::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): FensaVoFragmentArgs {
            // Points unparcelling at this class's loader, so Parcelable values of app classes can
            // be rebuilt when the bundle is read.
            bundle.setClassLoader(FensaVoFragmentArgs::class.java.classLoader)
            val __findMethod : LegacyFindMethod?
            if (bundle.containsKey("findMethod")) {
                if (Parcelable::class.java.isAssignableFrom(LegacyFindMethod::class.java) ||
                        Serializable::class.java.isAssignableFrom(LegacyFindMethod::class.java)) {
                    // The cast is to a nullable type, so a stored null passes it. The explicit
                    // check below then reports null with a message that names the argument.
                    __findMethod = bundle.get("findMethod") as LegacyFindMethod?
                } else {
                    throw UnsupportedOperationException(LegacyFindMethod::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__findMethod == null) {
                    throw IllegalArgumentException("Argument \"findMethod\" is marked as non-null but was passed a null value.")
                }
            } else {
                // The argument has no default, so a bundle without this key cannot produce an
                // instance.
                throw IllegalArgumentException("Required argument \"findMethod\" is missing and does not have an android:defaultValue")
            }
            val __via : LegacyVia?
            if (bundle.containsKey("via")) {
                if (Parcelable::class.java.isAssignableFrom(LegacyVia::class.java) ||
                        Serializable::class.java.isAssignableFrom(LegacyVia::class.java)) {
                    __via = bundle.get("via") as LegacyVia?
                } else {
                    throw UnsupportedOperationException(LegacyVia::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__via == null) {
                    throw IllegalArgumentException("Argument \"via\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"via\" is missing and does not have an android:defaultValue")
            }
            // Both locals are smart-cast to non-null here, because every null path above has
            // already thrown.
            return FensaVoFragmentArgs(__findMethod, __via)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FensaVoFragmentArgs {
            val __findMethod : LegacyFindMethod?
            if (savedStateHandle.contains("findMethod")) {
                if (Parcelable::class.java.isAssignableFrom(LegacyFindMethod::class.java) ||
                        Serializable::class.java.isAssignableFrom(LegacyFindMethod::class.java)) {
                    __findMethod = savedStateHandle.get<LegacyFindMethod>("findMethod")
                } else {
                    throw UnsupportedOperationException(LegacyFindMethod::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"findMethod\" is missing and does not have an android:defaultValue")
            }
            // This null check sits after the contains branch rather than inside it. The effect is
            // the same, because the missing-key branch always throws first.
            if (__findMethod == null) {
                throw IllegalArgumentException("Argument \"findMethod\" is marked as non-null but was passed a null value")
            }
            val __via : LegacyVia?
            if (savedStateHandle.contains("via")) {
                if (Parcelable::class.java.isAssignableFrom(LegacyVia::class.java) ||
                        Serializable::class.java.isAssignableFrom(LegacyVia::class.java)) {
                    __via = savedStateHandle.get<LegacyVia>("via")
                } else {
                    throw UnsupportedOperationException(LegacyVia::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"via\" is missing and does not have an android:defaultValue")
            }
            if (__via == null) {
                throw IllegalArgumentException("Argument \"via\" is marked as non-null but was passed a null value")
            }
            // Reached only when both keys are present and non-null.
            return FensaVoFragmentArgs(__findMethod, __via)
        }
    }
}
