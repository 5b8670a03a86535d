/*
 * Rebuilds the recipe-linking host's navigation arguments from a Bundle, checking each key on its
 * own. A missing request code becomes -1, and a missing selected item id becomes null. A missing
 * or null linking type throws IllegalArgumentException.
 */
package recipe.linking.host

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvera.android.entity.LocalId
import com.torvera.android.entity.RecipeLinkingType
import java.io.Serializable

data class RecipeLinkingHostFragmentArgs(
    val recipeLinkingType: RecipeLinkingType,
    val requestCode: Int,
    val itemSelectedId: LocalId?
) : NavArgs {
    companion object {
        @Suppress("unused")
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecipeLinkingHostFragmentArgs {
            // The Bundle's class loader is set to this class's loader so that custom Parcelable
            // values can be unmarshalled.
            bundle.classLoader = RecipeLinkingHostFragmentArgs::class.java.classLoader
            val requestCode: Int
            if (bundle.containsKey("requestCode")) {
                requestCode = bundle.getInt("requestCode")
            } else {
                // -1 marks an absent request code, so receivers must treat it as "none".
                requestCode = -1
            }
            val itemSelectedId: LocalId?
            if (bundle.containsKey("itemSelectedId")) {
                // The check depends only on LocalId's type, so it either always passes or always
                // throws UnsupportedOperationException. It never depends on the bundle's contents.
                itemSelectedId = if (Parcelable::class.java.isAssignableFrom(LocalId::class.java) || Serializable::class.java.isAssignableFrom(LocalId::class.java)) {
                    bundle.get("itemSelectedId") as LocalId?
                } else {
                    throw UnsupportedOperationException(LocalId::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                itemSelectedId = null
            }
            // The type is required, so the key's presence is checked before any read is attempted.
            if (!bundle.containsKey("recipeLinkingType")) {
                throw java.lang.IllegalArgumentException("Required argument \"recipeLinkingType\" is missing and does not have an android:defaultValue")
            }
            val recipeLinkingType: RecipeLinkingType?
            if (Parcelable::class.java.isAssignableFrom(RecipeLinkingType::class.java) || Serializable::class.java.isAssignableFrom(RecipeLinkingType::class.java)) {
                recipeLinkingType = bundle.get("recipeLinkingType") as RecipeLinkingType?
            } else {
                throw UnsupportedOperationException(RecipeLinkingType::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key that is present but holds null is rejected separately from a missing key.
            if (recipeLinkingType == null) {
                throw java.lang.IllegalArgumentException("Argument \"recipeLinkingType\" is marked as non-null but was passed a null value.")
            }
            return RecipeLinkingHostFragmentArgs(recipeLinkingType = recipeLinkingType, requestCode = requestCode, itemSelectedId = itemSelectedId)
        }
    }
}
