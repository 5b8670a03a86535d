package app.designsystem

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The icons the reactions sheet's rows name through this holder.
 */
object DrawableRes {
    val location: Int = R.drawable.ic_location
    val recipes: Int = R.drawable.ic_recipe
}
