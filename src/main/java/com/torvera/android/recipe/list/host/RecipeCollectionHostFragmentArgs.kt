/*
 * Turns the host's one required argument, stored under the key recipeCollectionParams, into a
 * Bundle and back.
 */
package com.torvera.android.recipe.list.host

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torvera.android.entity.RecipeCollectionParams

/** The recipe collection host's arguments, in Safe Args' plain form: which of the user's recipes it lists. */
data class RecipeCollectionHostFragmentArgs(val recipeCollectionParams: RecipeCollectionParams) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("recipeCollectionParams", recipeCollectionParams) }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): RecipeCollectionHostFragmentArgs {
            // The class loader is set first, so the parcelable's class can be found when the
            // bundle is unparcelled.
            bundle.classLoader = RecipeCollectionHostFragmentArgs::class.java.classLoader
            // A missing or null value fails with IllegalArgumentException carrying this message.
            val params = requireNotNull(bundle.getParcelable<RecipeCollectionParams>("recipeCollectionParams")) {
                "Required argument \"recipeCollectionParams\" is missing"
            }
            return RecipeCollectionHostFragmentArgs(params)
        }
    }
}
