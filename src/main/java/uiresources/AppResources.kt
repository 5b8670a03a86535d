package uiresources

import com.sellevik.android.recipe.search.restoftheworld.R

/** The drawables the older bookmark button names. */
object AppDrawables {
    val bookmarkIcon: Int = R.drawable.ic_bookmark_outline
}

/** The strings the older bookmark button names. */
object AppStrings {
    val savedRecipe: Int = R.string.saved_recipe
    val saveRecipe: Int = R.string.save_recipe
    val loading: Int = R.string.loading
}
