/*
 * Rebuilds the plan tutorial screen's navigation arguments from a Bundle, which must hold a
 * non-null LegacyFindMethod under the key "findMethod". fromBundle sets the class loader, checks
 * that the key exists, checks that the type can be stored in a Bundle, and then casts the stored
 * value.
 */
package plan.tutorial

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvera.android.entity.LegacyFindMethod
import java.io.Serializable

data class PlanTutorialFragmentArgs(
    val findMethod: LegacyFindMethod
) : NavArgs {

    companion object {
        @JvmName("fromBundle")
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlanTutorialFragmentArgs {
            // The loader is set before any value is read, so the LegacyFindMethod class can be
            // resolved when the Bundle unparcels its contents.
            bundle.classLoader = PlanTutorialFragmentArgs::class.java.classLoader

            // The argument has no default value, so a missing key fails at once instead of
            // producing a null value.
            if (!bundle.containsKey("findMethod")) {
                throw IllegalArgumentException("Required argument \"findMethod\" is missing and does not have an android:defaultValue")
            }

            if (!Parcelable::class.java.isAssignableFrom(LegacyFindMethod::class.java) && !Serializable::class.java.isAssignableFrom(
                    LegacyFindMethod::class.java
                )
            ) {
                throw UnsupportedOperationException(LegacyFindMethod::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key that holds null throws here. A value of some other type makes the cast throw
            // ClassCastException.
            val findMethod = bundle["findMethod"] as LegacyFindMethod?
                ?: throw IllegalArgumentException("Argument \"findMethod\" is marked as non-null but was passed a null value.")

            return PlanTutorialFragmentArgs(findMethod)
        }
    }
}
