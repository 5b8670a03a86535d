/*
 * Carries the two paywall navigation arguments, a find method and a via value, and moves them in
 * and out of a Bundle or a SavedStateHandle under the keys "findMethod" and "via". toBundle writes
 * both values. fromBundle and fromSavedStateHandle read them back in the same order, findMethod
 * first, so when both are absent the error names findMethod. Equality and hashing use both values,
 * so two instances built from the same pair compare equal.
 */
package com.torvera.android.premium.standardpaywall

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import java.io.Serializable

/**
 * Both properties are non-null, and every reader rejects a missing key or a stored null rather
 * than building a partial instance.
 */
class StandardPaywallArgs(
    val findMethod: LegacyFindMethod,
    val via: LegacyVia
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // The type check picks the Bundle writer: a Parcelable type is stored with putParcelable,
        // otherwise a Serializable one with putSerializable, which also covers enums since every
        // Java enum is Serializable. A type that is neither makes the call throw before anything
        // is returned.
        if (Parcelable::class.java.isAssignableFrom(LegacyFindMethod::class.java)) {
            result.putParcelable("findMethod", this.findMethod as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LegacyFindMethod::class.java)) {
            result.putSerializable("findMethod", this.findMethod as Serializable)
        } else {
            throw UnsupportedOperationException(
                LegacyFindMethod::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        if (Parcelable::class.java.isAssignableFrom(LegacyVia::class.java)) {
            result.putParcelable("via", this.via as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LegacyVia::class.java)) {
            result.putSerializable("via", this.via as Serializable)
        } else {
            throw UnsupportedOperationException(
                LegacyVia::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StandardPaywallArgs) return false
        if (findMethod != other.findMethod) return false
        return via == other.via
    }

    /**
     * Combines the two hashes with the factor 31, so hashes 2 and 5 give 2 * 31 + 5 = 67. Using
     * the same two values as equals keeps the two consistent.
     */
    override fun hashCode(): Int = findMethod.hashCode() * 31 + via.hashCode()

    override fun toString(): String = "StandardPaywallFragmentArgs(findMethod=$findMethod, via=$via)"

    companion object {
        // Looked up by name through reflection when the navigation arguments are read.
        @JvmStatic
        fun fromBundle(bundle: Bundle): StandardPaywallArgs {
            // The class loader is set before any read so that Parcelable values of this app's
            // classes can be unmarshalled from the Bundle.
            bundle.setClassLoader(StandardPaywallArgs::class.java.classLoader)
            // A missing key and a key holding null are told apart: the first fails here, the
            // second fails at the elvis after the read, and both throw IllegalArgumentException.
            if (!bundle.containsKey("findMethod")) {
                throw IllegalArgumentException("Required argument \"findMethod\" is missing and does not have an android:defaultValue")
            }
            // The same Parcelable-or-Serializable rule as toBundle is enforced on read, throwing
            // UnsupportedOperationException if the type meets neither.
            if (!Parcelable::class.java.isAssignableFrom(LegacyFindMethod::class.java) &&
                !Serializable::class.java.isAssignableFrom(LegacyFindMethod::class.java)
            ) {
                throw UnsupportedOperationException(
                    LegacyFindMethod::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            val findMethod = bundle.get("findMethod") as LegacyFindMethod?
                ?: throw IllegalArgumentException("Argument \"findMethod\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("via")) {
                throw IllegalArgumentException("Required argument \"via\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(LegacyVia::class.java) &&
                !Serializable::class.java.isAssignableFrom(LegacyVia::class.java)
            ) {
                throw UnsupportedOperationException(
                    LegacyVia::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            val via = bundle.get("via") as LegacyVia?
                ?: throw IllegalArgumentException("Argument \"via\" is marked as non-null but was passed a null value.")
            return StandardPaywallArgs(findMethod, via)
        }

        /**
         * Reads the same two keys from a SavedStateHandle with the same checks and order as
         * fromBundle, but without setting a class loader.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): StandardPaywallArgs {
            if (!savedStateHandle.contains("findMethod")) {
                throw IllegalArgumentException("Required argument \"findMethod\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(LegacyFindMethod::class.java) &&
                !Serializable::class.java.isAssignableFrom(LegacyFindMethod::class.java)
            ) {
                throw UnsupportedOperationException(
                    LegacyFindMethod::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            val findMethod = savedStateHandle.get<LegacyFindMethod>("findMethod")
                ?: throw IllegalArgumentException("Argument \"findMethod\" is marked as non-null but was passed a null value")
            if (!savedStateHandle.contains("via")) {
                throw IllegalArgumentException("Required argument \"via\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(LegacyVia::class.java) &&
                !Serializable::class.java.isAssignableFrom(LegacyVia::class.java)
            ) {
                throw UnsupportedOperationException(
                    LegacyVia::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            val via = savedStateHandle.get<LegacyVia>("via")
                ?: throw IllegalArgumentException("Argument \"via\" is marked as non-null but was passed a null value")
            return StandardPaywallArgs(findMethod, via)
        }
    }
}
