package app.search

import androidx.annotation.DrawableRes
import com.sellevik.android.recipe.search.restoftheworld.R

/** What an add-recipe prompt of the search results invites to write, with the picture it shows. */
enum class RecipeCategory(@DrawableRes val illustration: Int) {
    DELICIOUSWAYS(R.drawable.ic_recipe),
}
