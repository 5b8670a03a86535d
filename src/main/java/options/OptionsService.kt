package options

import androidx.navigation.NavController
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.ids.RecipeId

/** Told when the options' loading starts and finishes (the draft check's listener). */
typealias OptionsCallback = garsalio.GarsaLioListener

/**
 * Opens a recipe of the cook's in the editor once its draft is checked (garsalio.GarsaLioFailDialogHelper), its loading
 * told to [OptionsCallback].
 */
interface OptionsService {
    fun open(navController: NavController, recipeId: RecipeId, findMethod: FindMethod, callback: OptionsCallback)
}
