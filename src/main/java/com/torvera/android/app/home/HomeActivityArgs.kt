/*
 * Converts the home screen's two navigation arguments to and from a Bundle under the keys
 * shouldShowChangeTorveraId and recipeId, using false and null when a key is absent.
 */
package com.torvera.android.app.home

import android.os.Bundle
import android.os.Parcelable
import com.torvera.android.entity.ids.RecipeId
import java.io.Serializable
import androidx.navigation.NavArgs

data class HomeActivityArgs(
    val shouldShowChangeTorveraId: Boolean = false,
    val recipeId: RecipeId? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("shouldShowChangeTorveraId", this.shouldShowChangeTorveraId)
        // RecipeId's type is checked at runtime: Parcelable is tried first and Serializable
        // second, and if it is neither, no recipeId entry is written at all.
        if (Parcelable::class.java.isAssignableFrom(RecipeId::class.java)) {
            result.putParcelable("recipeId", this.recipeId as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(RecipeId::class.java)) {
            result.putSerializable("recipeId", this.recipeId as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HomeActivityArgs {
            // Setting the class loader first lets the bundle unmarshal a RecipeId stored as a
            // Parcelable from this app's classes.
            bundle.classLoader = HomeActivityArgs::class.java.classLoader
            val __shouldShowChangeTorveraId : Boolean
            if (bundle.containsKey("shouldShowChangeTorveraId")) {
                __shouldShowChangeTorveraId = bundle.getBoolean("shouldShowChangeTorveraId")
            } else {
                __shouldShowChangeTorveraId = false
            }
            val __recipeId : RecipeId?
            if (bundle.containsKey("recipeId")) {
                // Reading requires the same Parcelable or Serializable condition as writing; a
                // stored null gives a null recipeId, while an unsupported type throws.
                if (Parcelable::class.java.isAssignableFrom(RecipeId::class.java) ||
                        Serializable::class.java.isAssignableFrom(RecipeId::class.java)) {
                    __recipeId = bundle.get("recipeId") as RecipeId?
                } else {
                    throw UnsupportedOperationException(RecipeId::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __recipeId = null
            }
            return HomeActivityArgs(__shouldShowChangeTorveraId, __recipeId)
        }
    }
}
