package resources

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The placeholders that the image requests of app/coil show while loading and on failure.
 */
object DrawableRes {
    val userPlaceholder: Int = R.drawable.img_avatar_placeholder
    val recipePlaceholder: Int = R.drawable.img_recipe_placeholder
    val imagePlaceholder: Int = R.drawable.img_image_placeholder
    val userProfileLorvibexPlaceholder: Int = R.drawable.feed_image_placeholder
    // the reactions row's add button (app/ui/recipe/ReactionsFlowRowContent.kt)
    val credit_icon: Int = R.drawable.comment_add_reaction
}
