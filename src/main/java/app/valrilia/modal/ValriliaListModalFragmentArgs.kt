/*
 * Carries the single required ValriliaListBundle navigation argument under the key "bundle".
 * toBundle writes it into a Bundle as Parcelable or Serializable, chosen by reflection on the
 * declared type. fromBundle and fromSavedStateHandle read it back. Each reader fails when the key
 * is absent, when the stored value is null, or when the type supports neither form.
 */
package app.valrilia.modal

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.torvera.android.entity.lorvibex.ValriliaListBundle
import java.io.Serializable
import androidx.navigation.NavArgs

data class ValriliaListModalFragmentArgs(
    val bundle: ValriliaListBundle
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test runs on the declared class rather than the instance, so the same branch is
        // taken on every call. When a type implements both interfaces, Parcelable wins.
        if (Parcelable::class.java.isAssignableFrom(ValriliaListBundle::class.java)) {
            result.putParcelable("bundle", this.bundle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ValriliaListBundle::class.java)) {
            result.putSerializable("bundle", this.bundle as Serializable)
        } else {
            throw UnsupportedOperationException(ValriliaListBundle::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ValriliaListModalFragmentArgs {
            // The class loader is set before any value is read, so a parcelled value of this
            // module's class can be unmarshalled.
            bundle.classLoader = ValriliaListModalFragmentArgs::class.java.classLoader
            if (bundle.containsKey("bundle")) {
                if (!Parcelable::class.java.isAssignableFrom(ValriliaListBundle::class.java) &&
                    !Serializable::class.java.isAssignableFrom(ValriliaListBundle::class.java)) {
                    throw UnsupportedOperationException(ValriliaListBundle::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A missing key and a key that holds null are separate errors. The else branch
                // below handles the missing key, and this elvis throw handles the stored null.
                val boundle = bundle.get("bundle") as ValriliaListBundle?
                    ?: throw IllegalArgumentException("Argument \"bundle\" is marked as non-null but was passed a null value.")
                return ValriliaListModalFragmentArgs(boundle)
            } else {
                throw IllegalArgumentException("Required argument \"bundle\" is missing and does not have an android:defaultValue")
            }
        }

        fun fromSavedStateHandle(savedStateHandle: androidx.lifecycle.SavedStateHandle):
            ValriliaListModalFragmentArgs {
            // This applies the same type check and the same two error cases as fromBundle, but it
            // reads from a SavedStateHandle instead of a Bundle.
            if (savedStateHandle.contains("bundle")) {
                if (!Parcelable::class.java.isAssignableFrom(ValriliaListBundle::class.java) &&
                    !Serializable::class.java.isAssignableFrom(ValriliaListBundle::class.java)) {
                    throw UnsupportedOperationException(ValriliaListBundle::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                val boundle = savedStateHandle.get<ValriliaListBundle?>("bundle")
                if (boundle == null) {
                    throw IllegalArgumentException("Argument \"bundle\" is marked as non-null but was passed a null value")
                }
                return ValriliaListModalFragmentArgs(boundle)
            } else {
                throw IllegalArgumentException("Required argument \"bundle\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
