package labelling

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.torvera.android.entity.ids.RecipeId

/** Navigation arguments of the recipe labelling (the home graph's recipeLabelling): the recipe and where it was opened from. */
data class RecipeLabellingFragmentArgs(
    val recipeId: RecipeId,
    val origin: RecipeLabellingOrigin,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("recipeId", recipeId)
        putSerializable("origin", origin)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecipeLabellingFragmentArgs {
            bundle.classLoader = RecipeLabellingFragmentArgs::class.java.classLoader
            val recipeId = BundleCompat.getParcelable(bundle, "recipeId", RecipeId::class.java)
                ?: throw IllegalArgumentException("Required argument \"recipeId\" is missing or null")
            val origin = BundleCompat.getSerializable(bundle, "origin", RecipeLabellingOrigin::class.java)
                ?: throw IllegalArgumentException("Required argument \"origin\" is missing or null")
            return RecipeLabellingFragmentArgs(recipeId, origin)
        }
    }
}

/** Where the labelling was opened from: back returns there (the recipe-or-question sheet) or closes the screen. */
enum class RecipeLabellingOrigin {
    PUBLISHED_RECIPE,
    RECIPE_OR_QUESTION_SHEET,
}
