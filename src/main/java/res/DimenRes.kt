package res

import com.sellevik.android.recipe.search.restoftheworld.R

object DimenRes {
    @JvmField val DEFAULT_RADIUS: Int = R.dimen.multiple_thumbnails_radius
    @JvmField val DEFAULT_THUMBNAIL_SIZE: Int = R.dimen.multiple_thumbnails_size
    @JvmField val defaultSpacing: Int = R.dimen.feed_default_spacing
    // the ingredient page's chip carousels (issue 14)
    val chipSpacing: Int = R.dimen.ingredient_chip_spacing
}
