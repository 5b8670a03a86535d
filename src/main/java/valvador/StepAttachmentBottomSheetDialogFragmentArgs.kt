/*
 * Rebuilds the navigation arguments for a step-attachment bottom sheet from an Android Bundle. The
 * companion factory reads the required "bundle" key and throws if the key is absent or holds null,
 * so every instance it returns carries a non-null StepAttachmentBundle.
 */
package valvador

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvera.android.entity.recipe.edit.StepAttachmentBundle
import java.io.Serializable

data class StepAttachmentBottomSheetDialogFragmentArgs(
    val bundle: StepAttachmentBundle,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StepAttachmentBottomSheetDialogFragmentArgs {
            // The class loader is set before reading so that a Parcelable or Serializable value
            // can be rebuilt with this app's classes.
            bundle.classLoader = StepAttachmentBottomSheetDialogFragmentArgs::class.java.classLoader
            val __bundle : StepAttachmentBundle?
            if (bundle.containsKey("bundle")) {
                // This checks the declared class, not the stored value, to decide whether the cast
                // below is allowed at all.
                if (Parcelable::class.java.isAssignableFrom(StepAttachmentBundle::class.java) ||
                        Serializable::class.java.isAssignableFrom(StepAttachmentBundle::class.java)) {
                    __bundle = bundle.get("bundle") as StepAttachmentBundle?
                } else {
                    throw UnsupportedOperationException(StepAttachmentBundle::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but maps to null is rejected, just like a missing key.
                if (__bundle == null) {
                    throw IllegalArgumentException("Argument \"bundle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bundle\" is missing and does not have an android:defaultValue")
            }
            return StepAttachmentBottomSheetDialogFragmentArgs(__bundle)
        }
    }
}
