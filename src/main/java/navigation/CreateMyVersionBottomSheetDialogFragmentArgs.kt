/*
 * Moves the recipe id to and from a Bundle. toBundle writes it under recipeId, and fromBundle
 * reads it back, rejecting a missing key or a null value with IllegalArgumentException.
 */
package navigation

import android.os.Bundle
import androidx.navigation.NavArgs

/** Navigation arguments of the create-my-version sheet (the home graph's createMyVersionBottomSheet): the recipe a version is made of. */
data class CreateMyVersionBottomSheetDialogFragmentArgs(
    val recipeId: String,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("recipeId", recipeId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreateMyVersionBottomSheetDialogFragmentArgs {
            bundle.classLoader = CreateMyVersionBottomSheetDialogFragmentArgs::class.java.classLoader
            // The key check comes first, so an absent key and a key holding null give different
            // messages. For example, a Bundle with recipeId set to null passes this check and
            // fails on the next step.
            if (!bundle.containsKey("recipeId")) {
                throw IllegalArgumentException("Required argument \"recipeId\" is missing and does not have an android:defaultValue")
            }
            val recipeId = bundle.getString("recipeId")
                ?: throw IllegalArgumentException("Argument \"recipeId\" is marked as non-null but was passed a null value.")
            return CreateMyVersionBottomSheetDialogFragmentArgs(recipeId)
        }
    }
}
