package ingredientres

import com.sellevik.android.recipe.search.restoftheworld.R

/** The ingredient page's spacings. */
object Dimens {
    val itemSpacing: Int = R.dimen.margin_between
}
