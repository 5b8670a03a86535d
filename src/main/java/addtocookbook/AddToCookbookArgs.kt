/*
 * Carries the tray's arguments in a Bundle. toBundle writes them under the keys "recipeId" and
 * "source", and fromBundle reads those same keys back, so the two must stay in step.
 */
package addtocookbook

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torvera.android.entity.Via
import com.torvera.android.entity.ids.RecipeId

/** Safe Args of the add-to-cookbook tray (the home graph's addToCookbook destination): the recipe, how it was reached. */
data class AddToCookbookArgs(val recipeId: RecipeId, val source: Via) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("recipeId", recipeId)
        putSerializable("source", source)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddToCookbookArgs {
            // Sets the class loader so the parcelled RecipeId can be read back with this module's
            // classes.
            bundle.classLoader = AddToCookbookArgs::class.java.classLoader
            val recipeId = requireNotNull(bundle.get("recipeId") as RecipeId?) { "Required argument \"recipeId\" is missing or null." }
            val source = requireNotNull(bundle.get("source") as Via?) { "Required argument \"source\" is missing or null." }
            return AddToCookbookArgs(recipeId, source)
        }
    }
}
