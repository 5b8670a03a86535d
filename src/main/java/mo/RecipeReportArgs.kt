/*
 * Carries the report screen's recipe and user ids between a Bundle and this type. `toBundle`
 * writes both as parcelables under "recipeId" and "userId". `fromBundle` reads them back and
 * throws IllegalArgumentException when either one is absent or null.
 */
package mo

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId

/** The recipe report's arguments (NavGraphDirections.actionRecipeReport), in Safe Args' plain form. */
data class RecipeReportArgs(
    val recipeId: RecipeId,
    val userId: UserId,
) : NavArgs {
    /** The report's view model parameters. */
    fun toParams() = ReportParams(recipeId)

    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("recipeId", recipeId)
        putParcelable("userId", userId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecipeReportArgs {
            // Set before reading, so the bundle can unmarshal the parcelable id classes.
            bundle.classLoader = RecipeReportArgs::class.java.classLoader
            return RecipeReportArgs(
                requireNotNull(bundle.getParcelable<RecipeId>("recipeId")) { "Argument \"recipeId\" is missing" },
                requireNotNull(bundle.getParcelable<UserId>("userId")) { "Argument \"userId\" is missing" },
            )
        }
    }
}
