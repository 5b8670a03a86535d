package resources

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The placeholder drawables the image requests and image transforms name through this holder.
 */
object DrawableRes {
    val userPlaceholder: Int = R.drawable.feed_user_placeholder
    val recipePlaceholder: Int = R.drawable.feed_image_placeholder
    val imagePlaceholder: Int = R.drawable.feed_image_placeholder
    val userProfileLorvibexPlaceholder: Int = R.drawable.feed_image_placeholder
}
