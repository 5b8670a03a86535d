package app.mise.compose

import androidx.annotation.DrawableRes
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The theme's drawables (`AppTheme2.illustrations`, `.images`, `.drawables`) by the names the screens read them.
 */
object MiseDrawables {
    @DrawableRes val arrowRightRegular: Int = R.drawable.ic_arrow_right

    @DrawableRes val error: Int = R.drawable.img_error

    // the latest-published recipes' empty list (search)
    @DrawableRes val empty: Int = R.drawable.ic_empty

    @DrawableRes val placeholder: Int = R.drawable.img_image_placeholder
    // a recipe without a picture (app/ui/recipe/RecipeCardSmall)
    @DrawableRes val recipePlaceholder: Int = R.drawable.img_image_placeholder

    @DrawableRes val userPlaceholder: Int = R.drawable.img_user_placeholder

    @DrawableRes val recentlyViewed: Int = R.drawable.ic_recipe

    // the tags of the recent results' your-searched-recipes cards (app/search/deliciousways)
    @DrawableRes val recipeSmall: Int = R.drawable.ic_recipe

    @DrawableRes val lorvibexSmall: Int = R.drawable.ic_lorvibex_small

    @DrawableRes val bookmarkUnselected: Int = R.drawable.ic_bookmark_outline
}
