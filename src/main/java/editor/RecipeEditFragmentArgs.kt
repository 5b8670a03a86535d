/*
 * Carries the editor's one navigation argument, the recipe id, in and out of a Bundle under the
 * key "recipeId". toBundle and fromBundle must use the same key. A null id opens the editor on a
 * new recipe.
 */
package editor

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torvera.android.entity.ids.RecipeId

/** The view-based editor's arguments (navigation.LorvibexNavigationDirections.editRecipe): the recipe, none for a new one. */
data class RecipeEditFragmentArgs(
    val recipeId: RecipeId? = null
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("recipeId", recipeId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecipeEditFragmentArgs {
            bundle.setClassLoader(RecipeEditFragmentArgs::class.java.classLoader)
            @Suppress("DEPRECATION")
            return RecipeEditFragmentArgs(bundle.getParcelable("recipeId"))
        }
    }
}
