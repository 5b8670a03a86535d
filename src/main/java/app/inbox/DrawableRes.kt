/*
 * Holds the drawable ids of the inbox thumbnail background and the recipe placeholder image.
 */
package app.inbox

import com.sellevik.android.recipe.search.restoftheworld.R

object DrawableRes {
    val thumbnailBackground: Int = R.drawable.inbox_thumbnail_background
    val placeholder: Int = R.drawable.img_recipe_placeholder
}
