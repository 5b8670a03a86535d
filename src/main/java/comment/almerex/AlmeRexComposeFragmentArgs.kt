/*
 * Carries one AlmeRexBundle as a navigation argument: toBundle writes it under the key
 * "almeRexBundle" and fromBundle reads that same key back, so both sides must agree on the key and
 * on whether the type is Parcelable or Serializable.
 */
package comment.almerex

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvera.android.entity.lorvibex.AlmeRexBundle
import java.io.Serializable

data class AlmeRexComposeFragmentArgs(
    val almeRexBundle: AlmeRexBundle
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type implementing both is stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(AlmeRexBundle::class.java)) {
            result.putParcelable("almeRexBundle", this.almeRexBundle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AlmeRexBundle::class.java)) {
            result.putSerializable("almeRexBundle", this.almeRexBundle as Serializable)
        } else {
            throw UnsupportedOperationException(AlmeRexBundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AlmeRexComposeFragmentArgs {
            // The class loader is set before get so the Bundle can resolve the AlmeRexBundle class
            // when it reads the stored value.
            bundle.classLoader = AlmeRexComposeFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("almeRexBundle")) {
                throw IllegalArgumentException("Required argument \"almeRexBundle\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(AlmeRexBundle::class.java) &&
                !Serializable::class.java.isAssignableFrom(AlmeRexBundle::class.java)
            ) {
                throw UnsupportedOperationException(AlmeRexBundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key that is present but holds null fails here instead of producing args with a
            // null bundle.
            val almeRexBundle = bundle.get("almeRexBundle") as AlmeRexBundle? ?: throw IllegalArgumentException("Argument \"almeRexBundle\" is marked as non-null but was passed a null value.")
            return AlmeRexComposeFragmentArgs(almeRexBundle)
        }
    }
}
