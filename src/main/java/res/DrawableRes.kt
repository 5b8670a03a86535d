package res

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The drawables the screens name through this holder; each part adds the ones its files use.
 */
object DrawableRes {
    val back: Int = R.drawable.ic_back_24
    val placeholder: Int = R.drawable.img_recipe_placeholder
    // the inbox list's divider (ui/recycler/decor/MarginDividerDecoration)
    @JvmField val divider: Int = R.drawable.inbox_divider
}
