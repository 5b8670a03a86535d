package recipecarousel

import androidx.annotation.StringRes
import com.torvera.android.search.R

/**
 * The kinds of recipe carousel, each with its title.
 */
enum class RecipeCarouselTypes(@StringRes val titleRes: Int) {
    LATEST_PUBLISHED_RECIPES(R.string.latest_published_recipes_title),
}
